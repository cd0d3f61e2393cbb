/*
 * Shows each MyIconbean as an icon with a title. The type passed to the constructor chooses how
 * getImg() is drawn: as a local drawable resource, or through ImageLoader.
 */
package com.evvonor.app.ui.my.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvonor.app.R;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.MyIconbean;

public class IconTitleAdapter extends BaseQuickAdapter<MyIconbean, BaseViewHolder> {

    /**
     * Set once in the constructor. A value of 1 treats getImg() as a resource id; any other value
     * hands it to ImageLoader.
     */
    private int mType = 0;
    public IconTitleAdapter(int layoutResId, int type) {
        super(layoutResId);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIconbean item) {
        helper.setText(R.id.tv_item_name, item.getTitle());
        ImageView im_item_icon = helper.getView(R.id.im_item_icon);
        // MyFragment passes type 1 for its mipmap icons, so setImageResource draws them directly
        // without the loader.
        if (mType == 1) {
            im_item_icon.setImageResource(item.getImg());
        } else
            ImageLoader.load(mContext, item.getImg(), im_item_icon);
    }
}
