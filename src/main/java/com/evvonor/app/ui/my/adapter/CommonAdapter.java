/*
 * Binds a NewsBean into a list row with its title, a view count, a month-day date formatted from
 * the release timestamp, and a cover image loaded through ImageLoader.
 */
package com.evvonor.app.ui.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvonor.app.R;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.NewsBean;
import com.evvonor.app.utils.TimeUtils;
import com.evvonor.app.widget.FixImageview;

public class CommonAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public CommonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The page-view count follows a fixed reading label, so a count of 120 shows as that
        // label, a space and 120.
        helper.setText(R.id.tv_yuedu, "阅 " + item.getPageviews());
        // The release time is made into a String by concatenating it with an empty string, because
        // TimeUtils.stampToMMdd is given the stamp as text.
        helper.setText(R.id.tv_time,  TimeUtils.stampToMMdd("" + item.getReleaseCreateTime()));

        FixImageview fiv_good = helper.getView(R.id.fiv_good);
        ImageLoader.load(mContext, item.getCoverimgIconPathList2(), fiv_good);
    }
}
