/*
 * Binds DuanlianBean items into an embedded video player for each row: setUp gives the player the
 * video path and title, and Glide loads the cover image into the player's poster view.
 */
package com.evvonor.app.ui.main.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvonor.app.R;
import com.evvonor.app.model.bean.local.DuanlianBean;
import com.evvonor.app.utils.MyJzvdStd;

public class JianshenVideoAdapter extends BaseQuickAdapter<DuanlianBean, BaseViewHolder> {
    public JianshenVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DuanlianBean item) {
        MyJzvdStd jzVideo = helper.getView(R.id.jz_video);
        jzVideo.setUp(item.getVideoPath(), item.getTitle());
        Glide.with(mContext).load(item.getCoverImg()).into(jzVideo.posterImageView);
    }
}
