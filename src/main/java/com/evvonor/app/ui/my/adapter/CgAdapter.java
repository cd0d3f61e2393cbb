/*
 * Binds each CgBean into one row of a BaseQuickAdapter list. The name and time go into two text
 * views, and the picture is loaded into the FixImageview through ImageLoader. The row layout is
 * the one passed to the constructor.
 */
package com.evvonor.app.ui.my.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvonor.app.R;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.CgBean;
import com.evvonor.app.widget.FixImageview;

public class CgAdapter extends BaseQuickAdapter<CgBean, BaseViewHolder> {

    /**
     * The layout resource given here is inflated for every row, so it must hold the views looked
     * up in convert.
     */
    public CgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CgBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_time,  item.getTime());

        FixImageview fiv_good = helper.getView(R.id.fiv_good);
        ImageLoader.load(mContext, item.getPic(), fiv_good);
        ImageView iv_right = helper.getView(R.id.iv_right);
    }
}
