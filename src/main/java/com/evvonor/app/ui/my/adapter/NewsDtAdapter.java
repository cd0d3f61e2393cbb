/*
 * Multi-type adapter over CgBean that picks a row layout for each item from its item type. Type 0
 * inflates adapter_news_dt and fills title, content, time and picture. Type 1 inflates
 * adapter_news_head and fills only title and picture. Because BaseMultiItemQuickAdapter reads the
 * type from each item, CgBean has to supply it.
 */
package com.evvonor.app.ui.my.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvonor.app.R;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.CgBean;
import com.evvonor.app.widget.FixImageview;

import java.util.List;

public class NewsDtAdapter extends BaseMultiItemQuickAdapter<CgBean, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Both layouts are registered against their type constants before any row is bound, and the
     * data list goes straight to the base class.
     */
    public NewsDtAdapter(List<CgBean> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.adapter_news_dt);
        addItemType(TYPE_LEVEL_1, R.layout.adapter_news_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, CgBean item) {
        switch (helper.getItemViewType()){
            case TYPE_LEVEL_0:
            // The default label shares the type 0 branch, so any view type other than 1 is bound
            // as a full news row.
            default:
                helper.setText(R.id.tv_title, item.getName());
                helper.setText(R.id.tv_content,item.getContent());
                helper.setText(R.id.tv_time,item.getTime());
                FixImageview fiv_good = helper.getView(R.id.fiv_good);
                ImageLoader.load(mContext, item.getPic(), fiv_good);
                break;
            case TYPE_LEVEL_1:
                helper.setText(R.id.tv_title, item.getName());
                // The head layout reuses the fiv_good id, but here it is read only as a plain
                // ImageView.
                ImageView ivGood = helper.getView(R.id.fiv_good);
                ImageLoader.load(mContext, item.getPic(), ivGood);
                break;
        }
    }
}
