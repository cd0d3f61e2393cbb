/*
 * Shows each string as the text of one flexbox item view; any exception while setting the text is
 * printed and the row is left as it was.
 */
package com.evvonor.app.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvonor.app.R;

public class JixingFlexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public JixingFlexAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        try {
            helper.setText(R.id.tv_flexbox_item, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
