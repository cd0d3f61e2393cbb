/*
 * Lists the entries of a GuwanBean passed in the "text" extra in a two-column grid, titled by the
 * "title" extra. Tapping an entry requests its details from a remote endpoint by id, parses the
 * JSON reply with Gson into a GuwanDetailsBean, and opens RemenDetailsActivity with it.
 * Pull-to-refresh and load-more are accepted but fetch nothing; each just ends after half a
 * second. getJson reads a text asset into one string.
 */
package com.evvonor.app.ui.main.activity;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.evvonor.app.R;
import com.evvonor.app.base.SimpleActivity;
import com.evvonor.app.model.bean.local.GuwanBean;
import com.evvonor.app.model.bean.local.GuwanDetailsBean;
import com.evvonor.app.ui.my.adapter.RemenAdapter;
import com.evvonor.app.utils.LoadingDialogUtils;
import com.evvonor.app.utils.StartActivityUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReMenActivity extends SimpleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_remen;
    }

    @Override
    protected void initEventAndData() {
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        GuwanBean guwanBean=(GuwanBean) getIntent().getSerializableExtra("text");
        // Without the extra the method stops here, so no adapter is attached and intSmartRefresh
        // never runs.
        if (guwanBean==null){
            return;
        }

        RemenAdapter remenAdapter=new RemenAdapter(R.layout.item_remen);
        remenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                try {
                    // This local shadows the outer guwanBean: it is the tapped grid entry, and its
                    // id keys the detail request.
                    final GuwanBean guwanBean=remenAdapter.getItem(position);
                    OkGo.<String>get("https://m.guwantj.com/App/Index/antiqueDetails")
                            .tag(this)
                            .params("id",guwanBean.getId())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // The loading dialog is dismissed first on both the success
                                    // path and the error path.
                                    LoadingDialogUtils.dismissDialog_ios();
                                    Log.e("AAA",response.body());
                                    // An empty reply ends here without opening anything or telling
                                    // the user.
                                    if (response ==null ||TextUtils.isEmpty(response.body()) ){
                                        return;
                                    }
                                    // The surrounding try covers only building and sending the
                                    // request; this callback runs later, so an exception from a
                                    // malformed reply is not caught by it.
                                    GuwanDetailsBean guwanDetailsBean=new Gson().fromJson(response.body(), GuwanDetailsBean.class);
                                    new StartActivityUtil(mContext,RemenDetailsActivity.class).putExtra("text",guwanDetailsBean).startActivity(true);
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    LoadingDialogUtils.dismissDialog_ios();
                                     // Shown for any failed request, whatever the cause.
                                     StyleableToast.makeText(mContext,"当前网络异常，请检查您的网络",Toast.LENGTH_SHORT,R.style.mytoast).show();
                                }
                            });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        // Two columns. Nested scrolling is turned off below, so the list does not hand its scroll
        // gestures to an enclosing scrolling parent.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(remenAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The whole list from the extra is shown at once; there is no paging.
        remenAdapter.setNewData(guwanBean.getData());

        intSmartRefresh();

    }

    @Override
    protected String getTitleStrText() {
        return "古币锐评";
    }

    /**
     * Left empty; this screen configures its refresh layout in intSmartRefresh instead.
     */
    @Override
    protected void intSmartRefreshLayout() {

    }

    /**
     * Enables both gestures but reloads nothing. After 500 ms a refresh just finishes, and a
     * load-more finishes in the no-more-data state, so the footer reports the end of the list.
     */
    public void intSmartRefresh(){

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // new Handler() binds to the calling thread's looper, so the delayed finish runs
                // on the thread that delivered the gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }, 500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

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
     * Reads the named asset line by line and joins the lines with no separator, so a file holding
     * "a" and "b" on two lines yields "ab". On an IOException the error is printed and whatever
     * was read so far is returned, possibly an empty string. The reader is closed by
     * try-with-resources in both cases, and bytes are decoded with the platform default charset.
     */
    public  String getJson(Context context, String fileName) {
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
        ImmersionBar.with(this).titleBar(mToolbar,true).statusBarDarkFont(false).transparentBar().init();
    }
}
