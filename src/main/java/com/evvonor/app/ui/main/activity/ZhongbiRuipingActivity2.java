/*
 * Shows a paged list of image items fetched from a remote list endpoint for a keyword taken from
 * the launching intent, as either one column or a three-column grid. initEventAndData reads the
 * intent and builds the adapter and layout manager. It then calls intSmartRefresh, which wires
 * pull-to-refresh and load-more to getDataByPage and fires the first request. currentPage is the
 * shared state: refresh resets it to 1, load-more increments it, and the response handler replaces
 * the list on page 1 and appends on any other page. Tapping an item opens its image in a
 * full-screen photo viewer.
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
import com.evvonor.app.ui.my.adapter.GubifazhanAdapter2;
import com.evvonor.app.utils.LoadingDialogUtils;
import com.evvonor.app.utils.StringUtil;

public class ZhongbiRuipingActivity2 extends SimpleActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Page number sent with the next request; it starts at 1 and is moved by the refresh,
     * load-more and error paths.
     */
    private int currentPage;
    /**
     * Layout mode from the intent extra: 1, which is also the default when the extra is absent,
     * gives one column; any other value gives three columns.
     */
    private int type;
    private String keyWord;
    private GubifazhanAdapter2 gubifazhanAdapter;


    @Override
    protected int getLayout() {
        return R.layout.activity_chenjian;
    }

    /**
     * Left empty; the refresh layout is set up by intSmartRefresh once the adapter exists.
     */
    @Override
    protected void intSmartRefreshLayout() {
    }


    @Override
    protected void initEventAndData() {
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        String name = getIntent().getStringExtra("title");
        keyWord = getIntent().getStringExtra("key");
        type = getIntent().getIntExtra("type", 1);
        tvTitle.setText(name);
        currentPage = 1;
        if (type == 1) {
            gubifazhanAdapter = new GubifazhanAdapter2(R.layout.item_gbfz2);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            gubifazhanAdapter = new GubifazhanAdapter2(R.layout.item_gbfz3);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        recyclerView.setAdapter(gubifazhanAdapter);
        recyclerView.setHasFixedSize(true);
        gubifazhanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception while reading the item or opening the viewer is only printed, so
                // one bad row does not close the screen.
                try {
                    ImageBean imageBean = gubifazhanAdapter.getItem(position);
                    PhotoBrowse.with(mContext).showType(ShowType.SINGLE_URL).title(StringUtil.getNoNullString(imageBean.getDescription())).url(imageBean.getImageurl()).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Must come after the adapter is created, because it starts the first request and that
        // response writes into gubifazhanAdapter.
        intSmartRefresh();

    }


    public void intSmartRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 shown, load more asks for page 3, and its rows are
                // appended.
                currentPage++;
                getDataByPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes the response replace the list instead of
                // appending to it.
                currentPage = 1;
                getDataByPage();
            }
        });
        getDataByPage();
    }


    public void getDataByPage() {
        // A loading dialog is shown for every request, including refresh and load more, and both
        // callbacks dismiss it.
        LoadingDialogUtils.show(mContext);
        // The page size is fixed at 20 rows per request.
        String url = "https://api.service.example:443/platform-manager/api/dynamic/list?keyword=" + keyWord + "&page=" + currentPage + "&size=20";
        // The request is tagged with the activity so OkGo can find it by that tag.
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoadingDialogUtils.dismissDialog_ios();
                        // The indicators are closed before the body is checked, so an empty or
                        // unusable response still ends the spinner.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // An empty body or a reply without data leaves the list unchanged.
                        if (response == null || TextUtils.isEmpty(response.body())) {
                            return;
                        }
                        ImageBean imageBean = new Gson().fromJson(response.body(), ImageBean.class);
                        if (imageBean == null || imageBean.getData() == null) {
                            return;
                        }
                        // Page 1 replaces whatever is shown; any later page is added after the
                        // current rows.
                        if (currentPage == 1) {
                            gubifazhanAdapter.setNewData(imageBean.getData().getList());
                        } else {
                            gubifazhanAdapter.addData(imageBean.getData().getList());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The error path also closes the dialog and both indicators, so the layout
                        // can refresh or load more again. A failed later page is asked for again.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        LoadingDialogUtils.dismissDialog_ios();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        StyleableToast.makeText(mContext, "当前网络异常，请检查您的网络", Toast.LENGTH_SHORT, R.style.mytoast).show();
                    }
                });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Places the toolbar below a transparent status bar.
        ImmersionBar.with(this)
                .titleBar(mToolbar, true)
                .statusBarDarkFont(false)  //参数值 状态栏字体和图标颜色是否为深色,默认false 为白色
                .transparentBar().init();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that a request still in flight left open when the screen is destroyed.
        LoadingDialogUtils.dismissDialog_ios();
    }
}
