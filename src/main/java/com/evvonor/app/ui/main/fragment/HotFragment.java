/*
 * Shows a banner and a vertical list built from a bundled JSON asset, and turns a camera or
 * gallery picture into a search screen. initEventAndData runs initData, which reads the asset
 * through getJson, gives the first three entries to the XBanner and the rest to a
 * JiaoliuhuiAdapter, then wires pull-to-refresh. Tapping layout_take_photo opens a
 * PicSelectedPopup; the picked path goes to upLoadImage, its returned data to jiexi, and jiexi's
 * reply becomes the "key" extra of ZhongbiRuipingActivity. Each request's loading dialog is closed
 * in that request's callbacks.
 */
package com.evvonor.app.ui.main.fragment;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.stx.xhb.androidx.XBanner;
import com.evvonor.app.R;
import com.evvonor.app.base.BaseFragment;
import com.evvonor.app.base.contract.main.HomeContract;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.CgBean;
import com.evvonor.app.model.bean.local.ImageBean;
import com.evvonor.app.model.bean.local.NewsBean;
import com.evvonor.app.model.bean.local.UploadBean;
import com.evvonor.app.presenter.main.HomePresenter;
import com.evvonor.app.ui.main.activity.NewsDetailsActivity;
import com.evvonor.app.ui.main.activity.ZhongbiRuipingActivity;
import com.evvonor.app.ui.my.adapter.GubifazhanAdapter;
import com.evvonor.app.ui.my.adapter.JiaoliuhuiAdapter;
import com.evvonor.app.utils.LoadingDialogUtils;
import com.evvonor.app.utils.PictureUtils;
import com.evvonor.app.utils.StartActivityUtil;
import com.evvonor.app.utils.nodoubleclick.AntiShake;
import com.evvonor.app.widget.XRecyclerView;
import com.evvonor.app.widget.dialog.PicSelectedPopup;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HomeContract.View with an injected HomePresenter, but both view callbacks are empty,
 * so everything on screen comes from the local asset and the direct OkGo calls below.
 */
public class HotFragment extends BaseFragment<HomePresenter> implements HomeContract.View {
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Receives getDataByPage's results; the list actually attached to recyclerView is the local
     * JiaoliuhuiAdapter created in initData.
     */
    private GubifazhanAdapter gubifazhanAdapter;


    @BindView(R.id.mtoolbar)
    Toolbar mtoolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page 2 counts as the first page for getDataByPage: at 2 the adapter data is replaced, and at
     * any other value it is appended.
     */
    private int currentPage = 2;

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments.
     */
    public static HotFragment newInstance() {
        Bundle args = new Bundle();
        HotFragment fragment = new HotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void initInject() {
        // Fills the injected members through the fragment component, which supplies the
        // HomePresenter the base class is typed on.
        getFragmentComponent().inject(this);
    }

    /**
     * Required by HomeContract.View; this screen takes no action on presenter results or errors.
     */
    @Override
    public void showNewsListContent(NewsBean newsBean) {
    }

    @Override
    public void showNewsListContentError() {

    }


    /**
     * The banner loader and both click listeners capture cgBeanList, so banner pages and banner
     * clicks index the same list the banner data was cut from.
     */
    private void initData() {
        // Pads mtoolbar by the status bar height so the title is not drawn under the status bar.
        ImmersionBar.setTitleBar(this, mtoolbar);
        tvTitle.setText("花语大全");

        // Reset so that running initData again starts paging from the value getDataByPage treats as
        // the first page.
        currentPage = 2;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);


        JiaoliuhuiAdapter jiaoliuhuiAdapter = new JiaoliuhuiAdapter(R.layout.item_jiaoliuhui);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // position is adapter-relative, so position 0 is the adapter's first item, which is
        // cgBeanList entry 3, not entry 0.
        jiaoliuhuiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CgBean cgBean = jiaoliuhuiAdapter.getItem(position);
                new StartActivityUtil(activity, NewsDetailsActivity.class)
                        .putExtra("text", cgBean)
                        .startActivity(true);
            }
        });
        recyclerView.setAdapter(jiaoliuhuiAdapter);

        // If the asset cannot be read getJson returns a partial or empty string; new JSONArray("")
        // then throws JSONException, which is caught below and leaves both banner and list empty.
        String content = getJson(activity, "flower.json");
        List<CgBean> cgBeanList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(content);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // pic and title use getString, which throws JSONException when a key is missing,
                // so one incomplete entry aborts the whole parse; date and link use optString and
                // become an empty string when absent.
                String pic = object.getString("pic");
                String name = object.getString("title");
                String date = object.optString("date");
                String link = object.optString("link");

                CgBean cgBean = new CgBean();
                cgBean.setName(name);
                cgBean.setPic(pic);
                cgBean.setTime(date);
                cgBean.setCity(link);
                cgBeanList.add(cgBean);
            }
            // the first three entries go to the banner, the rest to the list
            xbanner.setBannerData(cgBeanList.subList(0, 3));
            // Needs at least three parsed entries: subList(0, 3) throws IndexOutOfBoundsException
            // on fewer, and the handler below catches only JSONException.
            xbanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    //load image
                    try {
                        // Any failure here, including a page view that is not an ImageView, is
                        // caught and printed so one bad page does not stop the banner; FIT_XY
                        // stretches the picture to the view's bounds.
                        ImageView imageView = (ImageView) view;
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Banner positions 0-2 index straight into cgBeanList, because the banner
                        // data is exactly its first three entries.
                        ImageLoader.load(activity, cgBeanList.get(position).getPic(), imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //点击事件
            xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    try {
                        // The banner position runs 0 to 2 and maps straight onto cgBeanList, as in
                        // loadBanner; the tapped entry is sent to NewsDetailsActivity under
                        // "text".
                        CgBean cgBean = cgBeanList.get(position);
                        new StartActivityUtil(activity, NewsDetailsActivity.class)
                                .putExtra("text", cgBean)
                                .startActivity(true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // subList is a view of cgBeanList from index 3: a ten-entry asset gives the adapter
            // entries 3 to 9, seven items; exactly three entries gives an empty list.
            jiaoliuhuiAdapter.setNewData(cgBeanList.subList(3, cgBeanList.size()));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Runs after the try block, so refresh gestures are wired even when parsing fails.
        intSmartRefreshLayout();

    }

    /**
     * readLine drops line terminators, so lines are joined with no separator, which JSON tolerates
     * between tokens. The reader uses the platform default charset. On IOException a toast is
     * shown through the fragment's activity field, not the context argument, and whatever was read
     * so far, possibly nothing, is returned.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // try-with-resources closes the reader and the asset stream on both success and failure.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            StyleableToast.makeText(activity, "IOException" + e.getMessage(), Toast.LENGTH_SHORT, R.style.mytoast).show();
        }
        return stringBuilder.toString();
    }


    /**
     * Neither gesture loads data: each only ends its own animation after 500 ms, and load-more
     * ends with finishLoadMoreWithNoMoreData, which marks the footer as having no more data.
     */
    public void intSmartRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // new Handler() binds to the calling thread's Looper, so the delayed finish runs
                // on the thread that delivered the gesture callback.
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
     * Requests twenty items of page currentPage. On success both refresh and load-more indicators
     * are finished, then the list replaces gubifazhanAdapter's data when currentPage is 2 and is
     * appended otherwise; an empty body or null data leaves the adapter unchanged. On error only
     * the dialog is closed and a toast shown.
     */
    public void getDataByPage() {
        LoadingDialogUtils.show(activity);
        String url = "https://api.flowerapp.example:443/platform-manager/api/dynamic/list?keyword=&page=" + currentPage + "&size=20";
        // Tagging each request with this fragment groups them so they can be cancelled together by
        // that tag.
        OkGo.<String>get(url)
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closing the dialog and indicators before parsing means they end even
                        // when the body is empty or has no data.
                        LoadingDialogUtils.dismissDialog_ios();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (response != null && !TextUtils.isEmpty(response.body())) {
                            ImageBean imageBean = new Gson().fromJson(response.body(), ImageBean.class);
                            if (imageBean != null && imageBean.getData() != null) {
                                // At the initial value 2 the twenty items replace the list; at 3
                                // they would follow the existing items.
                                if (currentPage == 2) {
                                    gubifazhanAdapter.setNewData(imageBean.getData().getList());
                                } else {
                                    gubifazhanAdapter.addData(imageBean.getData().getList());
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LoadingDialogUtils.dismissDialog_ios();
                        StyleableToast.makeText(activity, "当前网络异常，请检查您的网络", Toast.LENGTH_SHORT, R.style.mytoast).show();
                    }
                });
    }

    @Override
    protected void initEventAndData() {
        initData();
    }

    @OnClick({R.id.layout_take_photo})
    public void doClick(View v) {
        // Drops the click when AntiShake.check returns true for this view id.
        if (AntiShake.check(v.getId())) {
            return;
        }
        if (v.getId() == R.id.layout_take_photo) {
            // The popup is built on the first tap and reused, so later taps show the same instance
            // with the same callbacks.
            if (picSelectedPopup != null) {
                picSelectedPopup.showPopupWindow();
            } else {
                picSelectedPopup = new PicSelectedPopup(activity, new PicSelectedPopup.PicSelectedPopupCallback() {
                    @Override
                    public void cameraClickCallback() {
                        // Both choices report through mPictureSelectorCallBackListener, so camera
                        // and gallery results follow one path.
                        PictureUtils.openCamera(activity, mPictureSelectorCallBackListener);
                    }

                    @Override
                    public void albumClickCallback() {
                        PictureUtils.openGallery(activity, false, mPictureSelectorCallBackListener);
                    }
                });
                picSelectedPopup.setPopupGravity(Gravity.BOTTOM);
                picSelectedPopup.showPopupWindow();
            }
        }
    }

    /**
     * Null until the first tap on layout_take_photo.
     */
    private PicSelectedPopup picSelectedPopup;
    /**
     * Local path of the latest picture; each result overwrites it before the upload starts.
     */
    private String headUrl = "";


    /**
     * Each result stores the path, shows the loading dialog and uploads; the dialog is closed in
     * upLoadImage's callbacks, not here.
     */
    PictureUtils.PictureSelectorCallBackListener mPictureSelectorCallBackListener = new PictureUtils.PictureSelectorCallBackListener() {
        @Override
        public void onOpenCameraResult(String picPath) {
            headUrl = picPath;
            LoadingDialogUtils.show(activity);
            upLoadImage(headUrl);
        }

        @Override
        public void onOpenGalleryResult(String picPath) {
            headUrl = picPath;
            LoadingDialogUtils.show(activity);
            upLoadImage(headUrl);
        }
    };

    /**
     * Sends the picture as a multipart form with fields key and file. A non-empty data string in
     * the reply goes to jiexi; otherwise a toast is shown and ZhongbiRuipingActivity opens with a
     * fixed fallback key. An empty body only closes the dialog.
     */
    public void upLoadImage(String picPath) {
        String url = "https://api.flowerapp.example:443/platform-manager/api/upload/upload";
        File file = new File(picPath);
        OkGo.<String>post(url)//
                .tag(this)//
                .params("key", "img")
                .params("file", file)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoadingDialogUtils.dismissDialog_ios();
                        if (response != null && !TextUtils.isEmpty(response.body())) {
                            UploadBean uploadBean = new Gson().fromJson(response.body(), UploadBean.class);
                            if (uploadBean != null && !TextUtils.isEmpty(uploadBean.getData())) {

                                // The upload's returned data string becomes jiexi's url query
                                // value.
                                jiexi(uploadBean.getData());

                            } else {
                                StyleableToast.makeText(activity, "为您推荐", Toast.LENGTH_SHORT, R.style.mytoast).show();
                                new StartActivityUtil(activity, ZhongbiRuipingActivity.class)
                                        .putExtra("key", "海边")
                                        .startActivity(true);
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        LoadingDialogUtils.dismissDialog_ios();
                        StyleableToast.makeText(activity, "当前网络异常，请检查您的网络", Toast.LENGTH_SHORT, R.style.mytoast).show();
                    }
                });
    }

    /**
     * Opens ZhongbiRuipingActivity for any non-empty reply: with the returned data as "key" when
     * present, else with the same fixed fallback key upLoadImage uses. The dialog shown first is
     * closed in both callbacks.
     */
    public void jiexi(String img) {
        LoadingDialogUtils.show(activity, "识别中...");
        String url = "https://api.flowerapp.example:443/platform-manager/api/baidu/photopost?url=" + img;
        OkGo.<String>get(url)
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoadingDialogUtils.dismissDialog_ios();
                        if (response != null && !TextUtils.isEmpty(response.body())) {
                            UploadBean uploadBean = new Gson().fromJson(response.body(), UploadBean.class);
                            if (uploadBean != null && !TextUtils.isEmpty(uploadBean.getData())) {
                                new StartActivityUtil(activity, ZhongbiRuipingActivity.class)
                                        .putExtra("key", uploadBean.getData())
                                        .startActivity(true);

                            } else {
                                StyleableToast.makeText(activity, "为您推荐", Toast.LENGTH_SHORT, R.style.mytoast).show();
                                new StartActivityUtil(activity, ZhongbiRuipingActivity.class)
                                        .putExtra("key", "海边")
                                        .startActivity(true);
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LoadingDialogUtils.dismissDialog_ios();
                        StyleableToast.makeText(activity, "当前网络异常，请检查您的网络", Toast.LENGTH_SHORT, R.style.mytoast).show();
                    }
                });
    }

}
