/*
 * Binds a GuwanBean into a row. The title and date each pass through StringUtil.getNoNullString,
 * and the preview image is loaded into fiv_good through ImageLoader.
 */
package com.evvonor.app.ui.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvonor.app.R;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.GuwanBean;
import com.evvonor.app.utils.StringUtil;
import com.evvonor.app.widget.FixImageview;

public class RemenAdapter extends BaseQuickAdapter<GuwanBean, BaseViewHolder> {

    public RemenAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuwanBean item) {
        helper.setText(R.id.tv_title, StringUtil.getNoNullString(item.getTitle()));
        // The date is written into the tv_yuedu view, which ChotAdapter and CommonAdapter use for
        // source and view-count text.
        helper.setText(R.id.tv_yuedu, StringUtil.getNoNullString(item.getDate()));

        FixImageview fiv_good = helper.getView(R.id.fiv_good);
        ImageLoader.load(mContext, item.getPreview(), fiv_good);
    }
}
