/*
 * Binds CgBean fields into a row: name, time and weight as plain text, the size after a fixed
 * label, and the picture loaded through ImageLoader into a FixImageview.
 */
package com.evvonor.app.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvonor.app.R;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.CgBean;
import com.evvonor.app.widget.FixImageview;

public class MyHotAdapter extends BaseQuickAdapter<CgBean, BaseViewHolder> {
    public MyHotAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CgBean item) {


        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_yuedu, item.getTime());
        helper.setText(R.id.wight, item.getWeight());
        // The tv_time view shows the size here, not the time; the time goes into tv_yuedu.
        helper.setText(R.id.tv_time, "尺寸：" + item.getSize());
        FixImageview fivGood = helper.getView(R.id.fiv_good);
        ImageLoader.load(mContext,item.getPic(), fivGood);
    }
}
