/*
 * Shows a two-column grid of images found by a keyword passed in the launching intent under "key".
 * Pages of 20 are fetched from a remote list endpoint with OkGo and parsed by Gson into ImageBean.
 * currentPage is the shared state that links the gestures to the request. Refresh resets it to 1
 * and replaces the grid, load-more increments it and appends, and an error steps it back. Tapping
 * a tile opens a single-image browser titled with that image's description.
 */
package com.evvonor.app.ui.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kevin.photo_browse.PhotoBrowse;
import com.kevin.photo_browse.ShowType;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.evvonor.app.R;
import com.evvonor.app.base.SimpleActivity;
import com.evvonor.app.model.bean.local.ImageBean;
import com.evvonor.app.ui.my.adapter.GubifazhanAdapter;
import com.evvonor.app.utils.LoadingDialogUtils;
import com.evvonor.app.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ZhongbiRuipingActivity extends SimpleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The keyword is used both as the toolbar title and as the search term in every request.
     */
    private String keyWord;
    /**
     * Page number counting from 1. Page 1 replaces the grid contents, and any higher page appends
     * to them.
     */
    private int currentPage;
    private GubifazhanAdapter gubifazhanAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_chenjian;
    }

    @Override
    protected void intSmartRefreshLayout() {

    }
    @Override
    protected void initEventAndData() {
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        keyWord=getIntent().getStringExtra("key");
        tvTitle.setText(keyWord);
        currentPage=1;
        gubifazhanAdapter=new GubifazhanAdapter(R.layout.item_gbfz);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(gubifazhanAdapter);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, which
        // holds for a list that fills a fixed layout.
        recyclerView.setHasFixedSize(true);
        gubifazhanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception while reading the tapped item or opening the browser is caught, so
                // a bad tile makes the tap do nothing.
                try{
                    ImageBean imageBean=gubifazhanAdapter.getItem(position);
                    PhotoBrowse.with(mContext).showType(ShowType.SINGLE_URL).title(StringUtil.getNoNullString(imageBean.getDescription())).url(imageBean.getImageurl()).show();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        intSmartRefresh();
    }

    /**
     * The listeners are registered first, then the first page is requested at the end, relying on
     * currentPage having been set to 1 in initEventAndData.
     */
    public void intSmartRefresh() {
        // 刷新和加载更多
        refreshLayout. setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page is advanced before the request. After an error it steps back, so the
                // next load-more asks for the same page again.
                currentPage++;
                getDataByPage();
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                currentPage=1;
                getDataByPage();
            }
        });
        getDataByPage();
    }
    public void getDataByPage() {
        // The loading dialog appears for every request, including refresh and load-more. It is
        // closed in both callbacks and again in onDestroy.
        LoadingDialogUtils.show(mContext);
        // 关键字需编码后再拼入查询串
        String keyParam=keyWord;
        // Percent-encoding keeps spaces, ampersands and non-ASCII characters in the keyword from
        // breaking the query string. UTF-8 is always supported by Java, so the catch is not
        // expected to run.
        try{
            if(keyWord!=null){
                keyParam=URLEncoder.encode(keyWord,"UTF-8");
            }
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        // Every request uses the fixed page size of 20, and only the keyword and the page number
        // vary.
        OkGo.<String>get("https://api.example:443/platform-manager/api/dynamic/list?keyword="+keyParam+"&page="+currentPage+"&size=20").tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                LoadingDialogUtils.dismissDialog_ios();
                // Both indicators are closed whichever gesture started the request. finishLoadMore
                // leaves load-more enabled even when a page comes back empty.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if(response!=null&&!TextUtils.isEmpty(response.body())){
                    ImageBean imageBean=new Gson().fromJson(response.body(),ImageBean.class);
                    // An empty body or a null data field leaves the grid unchanged, but
                    // currentPage keeps its advanced value, so the next load-more asks for the
                    // page after it.
                    if(imageBean!=null&&imageBean.getData()!=null){
                        // Example: a refresh sets currentPage to 1, so the returned list replaces
                        // the grid; a load-more from page 1 requests page 2, which is appended.
                        if(currentPage==1){
                            gubifazhanAdapter.setNewData(imageBean.getData().getList());
                        }else{
                            gubifazhanAdapter.addData(imageBean.getData().getList());
                        }
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Page 1 is never stepped back, so currentPage stays at 1 or above.
                if(currentPage>1){
                    currentPage--;
                }
                LoadingDialogUtils.dismissDialog_ios();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                StyleableToast.makeText(mContext,"当前网络异常，请检查您的网络",Toast.LENGTH_SHORT, R.style.mytoast).show();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        ImmersionBar.with(this).titleBar(mToolbar, true).statusBarDarkFont(false).transparentBar().init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog in case a request is still pending when the screen is
        // destroyed.
        LoadingDialogUtils.dismissDialog_ios();
    }
}
