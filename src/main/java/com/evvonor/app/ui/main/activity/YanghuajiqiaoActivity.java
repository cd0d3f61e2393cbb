/*
 * Shows a fixed list of plant-care articles read from the bundled asset plant.json. Each JSON
 * element becomes a CgBean in a vertical list, and tapping a row opens NewsDetailsActivity with
 * that bean under "text". Pull-to-refresh and load-more are wired up, but they only close their
 * indicators after a short delay. The list therefore never changes after the first load.
 */
package com.evvonor.app.ui.main.activity;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class YanghuajiqiaoActivity extends SimpleActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Override
    protected int getLayout() {
        return R.layout.activity_jiaoliuhui;
    }

    @Override
    protected void intSmartRefreshLayout() {

    }

    @Override
    protected String getTitleStrText() {
        return "养护技巧";
    }


    @Override
    protected void initEventAndData() {
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvTitle.setText("养护技巧");

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);

        // The adapter is created before parsing so the click listener can read a tapped row's bean
        // back by its position.
        final JiaoliuhuiAdapter jiaoliuhuiAdapter = new JiaoliuhuiAdapter(R.layout.item_jiaoliuhui);
        // 禁止嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        jiaoliuhuiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CgBean cgBean = jiaoliuhuiAdapter.getItem(position);
                new StartActivityUtil(mContext, NewsDetailsActivity.class).putExtra("text", cgBean).startActivity(true);
            }
        });
        recyclerView.setAdapter(jiaoliuhuiAdapter);

        // If the asset cannot be read, getJson returns an empty or partial string. The JSONArray
        // constructor then throws, and the catch below leaves the list empty.
        String json = getJson(mContext,"plant.json");
        List<CgBean> list = new ArrayList<>();
        JSONArray jsonArray;
        JSONObject jsonObject;
        try {
            jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                // pic and title are required, because getString throws when either is absent. That
                // throw ends the loop before setNewData, so one bad element empties the whole
                // list. date and link use optString and become empty strings when missing.
                String pic=jsonObject.getString("pic");
                String title=jsonObject.getString("title");
                String date=jsonObject.optString("date");
                String link=jsonObject.optString("link");
                CgBean cgBean= new CgBean();
                cgBean.setName(title);
                cgBean.setPic(pic);
                cgBean.setTime(date);
                // The article link is carried to NewsDetailsActivity in the bean's city field.
                cgBean.setCity(link);
                list.add(cgBean);
            }
            // Runs only after every element has parsed, so the adapter never receives a partly
            // built list.
            jiaoliuhuiAdapter.setNewData(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intSmartRefresh();
    }

    /**
     * Neither listener loads any data. Refresh simply ends after 500 ms, and load-more ends after
     * 500 ms in the no-more-data state, so the footer reports that nothing further exists.
     */
    public void intSmartRefresh() {
        // 刷新和加载更多
        refreshLayout. setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }, 500);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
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
     * Reads the asset line by line and joins the lines without separators, which JSON does not
     * need between tokens. try-with-resources closes the reader, and an IOException returns
     * whatever had been read so far.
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

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        ImmersionBar.with(this).titleBar(mToolbar, true).statusBarDarkFont(false).transparentBar().init();
    }
}
