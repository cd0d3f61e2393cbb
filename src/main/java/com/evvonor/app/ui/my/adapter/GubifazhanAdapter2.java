/*
 * Row adapter for ImageBean that shows a picture with a caption. The image URL is loaded into
 * fiv_good, and the description is written to tv_type.
 */
package com.evvonor.app.ui.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvonor.app.R;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.ImageBean;
import com.evvonor.app.utils.StringUtil;
import com.evvonor.app.widget.FixImageview;

public class GubifazhanAdapter2 extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public GubifazhanAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        FixImageview fiv_good = helper.getView(R.id.fiv_good);
        ImageLoader.load(mContext, item.getImageurl(), fiv_good);
        // The description goes through StringUtil.getNoNullString rather than straight to setText,
        // the same wrapping that RemenAdapter uses for its text fields.
        helper.setText(R.id.tv_type, StringUtil.getNoNullString(item.getDescription()));
    }
}
