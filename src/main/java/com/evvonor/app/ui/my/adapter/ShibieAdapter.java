/*
 * Lists recognition results, showing each ResultBean's name and its score as a similarity
 * percentage.
 */
package com.evvonor.app.ui.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvonor.app.R;
import com.evvonor.app.model.bean.local.GetDiscernResultResponse;

public class ShibieAdapter extends BaseQuickAdapter<GetDiscernResultResponse.ResultBean, BaseViewHolder> {

    public ShibieAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDiscernResultResponse.ResultBean item) {
        // Any exception thrown while binding is printed and swallowed, so the row keeps whatever
        // text was already set before the failure.
        try {
            helper.setText(R.id.tv_title, item.getName());
            // The score is multiplied by 100 and formatted to two decimals, so a score of 0.8734
            // shows as 87.34 followed by a percent sign after the similarity label.
            helper.setText(R.id.tv_xiangsidu, "相似度" +  String.format("%.2f", item.getScore() * 100) + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
