/*
 * Shows the result of a plant image recognition: the photo passed as the "pic" extra and the
 * GetDiscernResultResponse passed as the "text" extra. initEventAndData styles the toolbar, then
 * picks one of two panels based on the first result. If that result has an encyclopedia image URL,
 * a single card shows the image, similarity, name and description; otherwise a list shows every
 * result. All of it sits in one try block, so a missing or wrong-typed extra stops the setup at
 * that point and only prints the stack trace.
 */
package com.evvonor.app.ui.main.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.kevin.photo_browse.PhotoBrowse;
import com.kevin.photo_browse.ShowType;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.evvonor.app.R;
import com.evvonor.app.base.SimpleActivity;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.GetDiscernResultResponse;
import com.evvonor.app.ui.my.adapter.ShibieAdapter;
import com.evvonor.app.utils.StringUtil;

import java.util.List;

public class HuacaoDetailsActivity extends SimpleActivity {
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iamge)
    RoundedImageView iamge;
    @BindView(R.id.tv_xiangsidu)
    TextView tvXiangsidu;
    @BindView(R.id.tv_name)
    RTextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_root2)
    LinearLayout layoutRoot2;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initEventAndData() {
        //设置toolbar的背景颜色
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        //修改返回按钮插图
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        try {
            String pic=getIntent().getStringExtra("pic");
            // With no photo the image view is set to GONE, so the click listener below cannot be
            // reached with an empty URL.
            if(TextUtils.isEmpty(pic)){
                ivPic.setVisibility(View.GONE);
            }else{
                ivPic.setVisibility(View.VISIBLE);
                ImageLoader.load(mContext,pic,ivPic);
            }
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoBrowse.with(mContext).showType(ShowType.SINGLE_URL).url(pic).show();
                }
            });
            // A missing extra gives null here, and getResult then throws. The catch below swallows
            // it, so the title is still set but neither panel is made visible here.
            GetDiscernResultResponse discernResult = (GetDiscernResultResponse) getIntent().getSerializableExtra("text");
            tvTitle.setText("识别详情");
            List<GetDiscernResultResponse.ResultBean> result=discernResult.getResult();
            // A null or empty result list leaves both panels untouched.
            if(result!=null&&result.size()>0){
                GetDiscernResultResponse.ResultBean resultBean=result.get(0);
                // The choice rests on the first result only. Without its encyclopedia image, the
                // list panel shows all results through ShibieAdapter, including the first.
                if(resultBean.getBaike_info()==null||TextUtils.isEmpty(resultBean.getBaike_info().getImage_url())){
                    layoutRoot2.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setSmoothScrollbarEnabled(true);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    ShibieAdapter shibieAdapter = new ShibieAdapter(R.layout.item_shibie);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(shibieAdapter);
                    shibieAdapter.setNewData(result);
                }else {
                    layoutRoot.setVisibility(View.VISIBLE);
                    ImageLoader.load(mContext,resultBean.getBaike_info().getImage_url(),iamge);
                    // The score is treated as a fraction and shown as a percentage with two
                    // decimals, e.g. 0.8734 × 100 → "87.34", giving "相似度87.34%".
                    String sx=String.format("%.2f",resultBean.getScore()*100);
                    tvXiangsidu.setText("相似度"+sx+"%");
                    String name = resultBean.getName();
                    // An empty name falls back to the result's keyword, and the chosen value
                    // passes through StringUtil.getNoNullString before display.
                    tvName.setText(StringUtil.getNoNullString(TextUtils.isEmpty(name)?resultBean.getKeyword():name));
                    tvContent.setText(resultBean.getBaike_info().getDescription());
                }

            }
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
        return R.layout.activity_huacao_details;
    }
}
