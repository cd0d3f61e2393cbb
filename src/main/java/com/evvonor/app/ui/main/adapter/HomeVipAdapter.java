/*
 * Binds CustomModel rows into a card with a title, a subtitle, an icon and a colored button whose
 * background and label come from the row's position.
 */
package com.evvonor.app.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.evvonor.app.R;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.CustomModel;
import com.evvonor.app.utils.StringUtil;

public class HomeVipAdapter extends BaseQuickAdapter<CustomModel, BaseViewHolder> {
    public HomeVipAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomModel item) {


        helper.setText(R.id.tv_item_name, StringUtil.getNoNullString(item.title));
        helper.setText(R.id.tv_item_sub, StringUtil.getNoNullString(item.sub));
        ImageView imageView = helper.getView(R.id.im_item_icon);
        // mUrl goes through Integer.valueOf before loading, so it must hold a whole number; the
        // resulting Integer is what ImageLoader receives.
        ImageLoader.load(mContext, Integer.valueOf(item.mUrl), imageView);


        RTextView tvLook = helper.getView(R.id.tv_look);
        // The color array is chosen by layout position, so it follows where a row is shown, not
        // which item it holds.
        tvLook.getHelper().setBackgroundColorNormalArray(mContext.getResources().getIntArray(getRes(helper.getLayoutPosition())));
        tvLook.setText(getStr(helper.getLayoutPosition()));


    }

    /**
     * Only position 1 gets the second color array; position 0 and every other position get the
     * first.
     */
    public int getRes(int type) {
        switch (type) {
            case 0:
                return R.array.array_ff6137_ff373c;
            case 1:
                return R.array.array_ae3bff_9c5aff;
            default:
                return R.array.array_ff6137_ff373c;


        }
    }

    /**
     * Returns the same label for every position.
     */
    public String getStr(int type) {
        switch (type) {
            case 0:
                return "马上识别";
            case 1:
                return "马上识别";
            default:
                return "马上识别";
        }
    }
}
