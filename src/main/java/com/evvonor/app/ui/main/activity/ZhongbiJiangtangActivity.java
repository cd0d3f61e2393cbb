/*
 * Shows a fixed list of coin articles read from the bundled asset c5.json in a vertical list
 * backed by the multi-type NewsDtAdapter. Each element is parsed into a CgBean with an id, title,
 * description, time and cover image. Tapping a row sends that bean under "text" to
 * NewsDetailsActivity. The refresh and load-more gestures only close their indicators after 500 ms
 * and never reload anything, so the content is exactly what the asset held at first load.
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
import com.evvonor.app.ui.my.adapter.NewsDtAdapter;
import com.evvonor.app.utils.StartActivityUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhongbiJiangtangActivity extends SimpleActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Override
    protected int getLayout() {
        return R.layout.activity_chenjian;
    }

    @Override
    protected void intSmartRefreshLayout() {

    }

    @Override
    protected String getTitleStrText() {
        return "古币百科";
    }


    @Override
    protected void initEventAndData() {
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvTitle.setText("古币百科");

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);

        // The adapter starts without a data list; setNewData below supplies one only when the
        // whole asset parses.
        final NewsDtAdapter newsDtAdapter = new NewsDtAdapter(null);
        // 禁止嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        // The listener reads the bean from the adapter by the tapped position and passes that
        // whole bean on, so the details screen gets every parsed field.
        newsDtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CgBean cgBean = newsDtAdapter.getItem(position);
                new StartActivityUtil(mContext, NewsDetailsActivity.class).putExtra("text", cgBean).startActivity(true);
            }
        });
        recyclerView.setAdapter(newsDtAdapter);

        // An unreadable asset yields an empty or partial string; the JSONArray constructor then
        // throws and the catch leaves the list empty.
        String json = getJson(mContext,"c5.json");
        List<CgBean> list = new ArrayList<>();
        JSONArray jsonArray;
        JSONObject jsonObject;
        try {
            jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                // id and title are required, so a missing one throws and abandons the whole list
                // before setNewData. desc, time and cover are optional and become empty strings;
                // they are stored as content, time and pic.
                String id=jsonObject.getString("id");
                String title=jsonObject.getString("title");
                String content=jsonObject.optString("desc");
                String timestr=jsonObject.optString("time");
                String imgUrl=jsonObject.optString("cover");
                CgBean cgBean= new CgBean();
                cgBean.setId(id);
                cgBean.setName(title);
                cgBean.setPic(imgUrl);
                cgBean.setContent(content);
                cgBean.setTime(timestr);
                // Both branches set TYPE_LEVEL_0, so every row uses the same item type.
                if(i==0){
                    cgBean.setItemType2(NewsDtAdapter.TYPE_LEVEL_0);
                }else{
                    cgBean.setItemType2(NewsDtAdapter.TYPE_LEVEL_0);
                }
                list.add(cgBean);
            }
            // Reached only after every element has parsed, so the list is shown either complete or
            // not at all.
            newsDtAdapter.setNewData(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intSmartRefresh();
    }

    /**
     * Refresh ends after 500 ms with no reload. Load-more ends after 500 ms in the no-more-data
     * state, so the footer shows that nothing further exists.
     */
    public void intSmartRefresh() {
        // 刷新和加载更多
        refreshLayout. setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The delay only keeps the loading indicator visible briefly; no data is
                // requested.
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
     * Joins the asset's lines without separators, which is enough for JSON. The reader is closed
     * by try-with-resources. On an IOException the method returns whatever was read so far,
     * possibly an empty string.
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
