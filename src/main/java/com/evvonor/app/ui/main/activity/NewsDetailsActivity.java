/*
 * Displays one item passed in the Intent extra "text" as a CgBean. Its name, time, content and
 * picture fill the bound views, shown under a coloured toolbar with a fixed title.
 */
package com.evvonor.app.ui.main.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.evvonor.app.R;
import com.evvonor.app.base.SimpleActivity;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.CgBean;

public class NewsDetailsActivity extends SimpleActivity {


    @BindView(R.id.tv_mytitle)
    TextView tvMytitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iamge)
    ImageView iamge;

    @Override
    protected int getLayout() {
        return R.layout.activity_news_details;
    }

    @Override
    protected void initEventAndData() {
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvTitle.setText("百科详情");

        // Any failure here, such as a missing extra making cgBean null, is caught and printed.
        // Views set before the failure keep their values, and the rest stay as the layout left
        // them.
        try {
            // The sender must put a CgBean under "text"; any other Serializable makes this cast
            // throw ClassCastException, which the catch below absorbs.
            CgBean cgBean= (CgBean) getIntent().getSerializableExtra("text");
            tvMytitle.setText(cgBean.getName());
            tvTime.setText(cgBean.getTime());
            tvContent.setText(cgBean.getContent());
            ImageLoader.load(mContext,cgBean.getPic(),iamge);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(mToolbar,true).transparentBar().statusBarDarkFont(false).init();
    }
}
