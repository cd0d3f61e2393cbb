/*
 * Shows the details carried in the "text" extra as a GuwanDetailsBean: title, publish date after a
 * label, description, a preview image and a wrapping list of tags. ReMenActivity opens this screen
 * with the bean it parsed from the detail request's reply. Everything is filled once inside a
 * single try, so a missing extra or absent data leaves the screen partly or wholly empty.
 */
package com.evvonor.app.ui.main.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.evvonor.app.R;
import com.evvonor.app.base.SimpleActivity;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.GuwanDetailsBean;
import com.evvonor.app.ui.main.adapter.JixingFlexAdapter;
import com.evvonor.app.utils.StringUtil;

public class RemenDetailsActivity extends SimpleActivity {


    @BindView(R.id.tv_mytitle)
    TextView tvMytitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iamge)
    ImageView iamge;

    @Override
    protected int getLayout() {
        return R.layout.activity_remen_details;
    }

    @Override
    protected void initEventAndData() {
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvTitle.setText("详情");

        try {
            GuwanDetailsBean guwanDetailsBean= (GuwanDetailsBean) getIntent().getSerializableExtra("text");
            // getData() holds every displayed value; if it is null, the next line throws and the
            // catch leaves the remaining views empty.
            GuwanDetailsBean.DataBean dataBean=guwanDetailsBean.getData();
            tvMytitle.setText( StringUtil.getNoNullString(dataBean.getTitle()));
            // String concatenation turns a null date into the text "null" after the label.
            tvTime.setText("发布时间："+dataBean.getDate());
            tvContent.setText(dataBean.getDescription());
            ImageLoader.load(mContext,dataBean.getPreview(),iamge);


            // ROW with WRAP lays the tags out left to right and starts a new line when a row is
            // full.
            final FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP) {
                // 禁止纵向滑动
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            recyclerView.setLayoutManager(flexboxLayoutManager);
            JixingFlexAdapter jixingFlexAdapter=new JixingFlexAdapter(R.layout.item_flowlayout);
            recyclerView.setAdapter(jixingFlexAdapter);
            jixingFlexAdapter.setNewData(dataBean.getTags());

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
