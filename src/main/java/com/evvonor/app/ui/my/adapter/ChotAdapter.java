/*
 * Renders a CgBean as a list row with its name, a source line built from the author, its time, and
 * a picture loaded through ImageLoader into the layout passed in.
 */
package com.evvonor.app.ui.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvonor.app.R;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.CgBean;
import com.evvonor.app.widget.FixImageview;

public class ChotAdapter extends BaseQuickAdapter<CgBean, BaseViewHolder> {

    public ChotAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CgBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // The author is appended after a fixed source label, and Java string concatenation turns a
        // null author into the text null rather than an empty line.
        helper.setText(R.id.tv_yuedu, "来源: " + item.getAuthor());
        helper.setText(R.id.tv_time,  item.getTime());

        FixImageview fiv_good = helper.getView(R.id.fiv_good);
        ImageLoader.load(mContext, item.getPic(), fiv_good);
    }
}
