/*
 * Binds CgBean fields into a row: the name as title, the content in tv_yuedu, the time in tv_time,
 * and the picture loaded through ImageLoader into a FixImageview. It uses the same view ids as
 * MyHotAdapter but shows content instead of weight and size.
 */
package com.evvonor.app.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvonor.app.R;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.CgBean;
import com.evvonor.app.widget.FixImageview;

public class YundongAdapter extends BaseQuickAdapter<CgBean, BaseViewHolder> {
    public YundongAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CgBean item) {

        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_yuedu, item.getContent());
        helper.setText(R.id.tv_time, item.getTime());
        FixImageview fivGood = helper.getView(R.id.fiv_good);
        ImageLoader.load(mContext,item.getPic(), fivGood);
    }
}
