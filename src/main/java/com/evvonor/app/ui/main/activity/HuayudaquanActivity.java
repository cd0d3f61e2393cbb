/*
 * Lists flower-language entries from the bundled flower.json asset in a two-column grid and opens
 * NewsDetailsActivity for the tapped entry. initEventAndData sets up the toolbar and adapter, has
 * getJson load the whole asset as one string, turns each JSON object into a CgBean and hands the
 * list to the adapter. It then wires the pull-to-refresh layout through intSmartRefresh. Refresh
 * and load-more only run their animations, since all data is read from the asset at start-up.
 */
package com.evvonor.app.ui.main.activity;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.evvonor.app.R;
import com.evvonor.app.base.SimpleActivity;
import com.evvonor.app.model.bean.local.CgBean;
import com.evvonor.app.ui.my.adapter.JiaoliuhuiAdapter;
import com.evvonor.app.utils.StartActivityUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuayudaquanActivity extends SimpleActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_huayudaquan;
    }

    @Override
    protected String getTitleStrText() {
        return "花语大全";
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //根据app主题对應修改状态栏颜色
        ImmersionBar.with(this).titleBar(mToolbar, true)
                .statusBarDarkFont(false)
                .transparentBar()
                .init();
    }

    @Override
    protected void initEventAndData() {
        //设置toolbar的背景颜色
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        //修改返回按钮插图
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvTitle.setText("花语大全");
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        JiaoliuhuiAdapter jiaoliuhuiAdapter = new JiaoliuhuiAdapter(R.layout.item_huayu);
        recyclerView.setNestedScrollingEnabled(false);
        jiaoliuhuiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped CgBean is passed to NewsDetailsActivity under "text".
                CgBean cgBean = jiaoliuhuiAdapter.getItem(position);
                new StartActivityUtil(mContext, NewsDetailsActivity.class).putExtra("text", cgBean).startActivity(true);
            }
        });
        recyclerView.setAdapter(jiaoliuhuiAdapter);

        String json=getJson(mContext,"flower.json");
        // Items are collected first and passed in one setNewData call after the loop. If any entry
        // lacks "pic" or "title", getString throws and the jump to the catch skips that call, so
        // the grid stays empty instead of showing the entries parsed before it.
        List<CgBean> cgBeans=new ArrayList<>();
        try {
            JSONArray  jsonArray= new JSONArray(json);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                String pic=jsonObject.getString("pic");
                String title=jsonObject.getString("title");
                // optString returns an empty string for a missing "date" or "link", so these two
                // keys are optional, unlike the two above.
                String date=jsonObject.optString("date");
                String link=jsonObject.optString("link");
                CgBean cgBean=new CgBean();
                // Keys map to fields as title→name, pic→pic, date→time and link→city.
                cgBean.setName(title);
                cgBean.setPic(pic);
                cgBean.setTime(date);
                cgBean.setCity(link);
                cgBeans.add(cgBean);
            }
            jiaoliuhuiAdapter.setNewData(cgBeans);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        intSmartRefresh();
        
    }

    @Override
    protected void intSmartRefreshLayout() {

    }

    public void intSmartRefresh() {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // After 500 ms the footer is finished in its no-more-data state, because the asset
            // list is loaded in full and there is never a further page.
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The no-argument Handler posts to the looper of the calling thread, which here is
                // the UI thread running the listener.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        refreshLayout.finishLoadMoreWithNoMoreData();

                    }
                }, 500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads nothing; it only ends the refresh animation after 500 ms
                // and keeps the current list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 500);
            }

        });
    }

    /**
     * Reads an asset line by line and joins the lines with no separator, so line breaks vanish;
     * that is harmless for JSON, where they are only whitespace. On an IOException it returns
     * whatever was read so far, possibly an empty string. The JSONArray constructor then throws on
     * that, and the grid stays empty.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();

        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(

                    assetManager.open(fileName)))) {

            String line;

            while ((line = bf.readLine()) != null) {

                stringBuilder.append(line);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();

    }
}
