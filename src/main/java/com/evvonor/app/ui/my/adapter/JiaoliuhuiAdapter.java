/*
 * Binds a CgBean into a row with its name, time and picture, using the layout given to the
 * constructor. It reads the same three CgBean fields as CgAdapter and adds no author or content
 * line.
 */
package com.evvonor.app.ui.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvonor.app.R;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.CgBean;
import com.evvonor.app.widget.FixImageview;

public class JiaoliuhuiAdapter extends BaseQuickAdapter<CgBean, BaseViewHolder> {

    public JiaoliuhuiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CgBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_time,  item.getTime());

        FixImageview fiv_good = helper.getView(R.id.fiv_good);
        ImageLoader.load(mContext, item.getPic(), fiv_good);
    }
}
