/*
 * Shows the detail page of one CgBean passed under the "text" extra. The page holds its group chat
 * name as heading, a begin–end time line, its introduction rendered from HTML, and its image,
 * which opens in a full-screen photo viewer. Setup runs once in initEventAndData inside a try
 * block, so a missing extra throws at the first getter and leaves the fields unfilled and the
 * toolbar title unset.
 */
package com.evvonor.app.ui.main.activity;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.kevin.photo_browse.PhotoBrowse;
import com.kevin.photo_browse.ShowType;
import com.stx.xhb.androidx.OnDoubleClickListener;
import com.evvonor.app.R;
import com.evvonor.app.base.SimpleActivity;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.CgBean;
import com.evvonor.app.utils.StringUtil;

public class JiaoliuDetailsActivity extends SimpleActivity {
    @BindView(R.id.tv_mytitle)
    TextView tvMytitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iamge)
    ImageView iamge;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initEventAndData() {
        //设置toolbar的背景颜色
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        //修改返回按钮插图
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        try {
            CgBean cgBean = (CgBean) getIntent().getSerializableExtra("text");
            tvMytitle.setText(StringUtil.getNoNullString(cgBean.getGroupChatName()));
            // Begin and end time are joined as they are, e.g. "活动时间：" + "9:00" + "-" + "17:00",
            // and a null value prints as "null".
            tvTime.setText("活动时间："+cgBean.getBeginTime()+"-"+cgBean.getEndTime());
            tvTitle.setText("详情");
            // Html.fromHtml turns the introduction's markup into styled text instead of showing
            // the raw tags.
            tvContent.setText(Html.fromHtml(cgBean.getExhibition_introduction()));
            ImageLoader.load(mContext,cgBean.getGroupChatImg(),iamge);
            // The viewer opens from onNoDoubleClick, titled with the same name shown in the
            // heading.
            iamge.setOnClickListener(new OnDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    PhotoBrowse.with(mContext).showType(ShowType.SINGLE_URL)
                            .title(StringUtil.getNoNullString(cgBean.getGroupChatName()))
                            .url(cgBean.getGroupChatImg()).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //根据app主题对應修改状态栏颜色
        ImmersionBar.with(this).titleBar(mToolbar, true).transparentBar().statusBarDarkFont(false).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_jiaoliu_details;
    }
}
