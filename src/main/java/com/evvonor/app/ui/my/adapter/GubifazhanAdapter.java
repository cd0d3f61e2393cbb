/*
 * Adapter whose rows show only a picture: each ImageBean's image URL is loaded into the row's
 * FixImageview, and no text is bound.
 */
package com.evvonor.app.ui.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvonor.app.R;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.ImageBean;
import com.evvonor.app.widget.FixImageview;

public class GubifazhanAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public GubifazhanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        // The row layout must contain a fiv_good view, because it is looked up by that id for
        // every bound item.
        FixImageview fiv_good = helper.getView(R.id.fiv_good);
         ImageLoader.load(mContext, item.getImageurl(), fiv_good);
    }
}
