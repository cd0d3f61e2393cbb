/*
 * Drives the personal page. On creation it sets up the status bar, a pull-to-refresh layout that
 * only times out, and a three-cell icon grid. Each time the page becomes visible, it reads the
 * stored token and the cached user record to fill in the nickname and avatar. Clicks on the grid
 * and on the page's rows open a screen, send the user to login when no token is stored, or show a
 * popup. The presenter callbacks only close the loading dialog and end any refresh in progress.
 */
package com.evvonor.app.ui.my.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.evvonor.app.R;
import com.evvonor.app.app.App;
import com.evvonor.app.base.BaseFragment;
import com.evvonor.app.base.contract.my.MyContract;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.local.MyIconbean;
import com.evvonor.app.model.bean.response.UserInfoResponBean;
import com.evvonor.app.presenter.my.MyPresenter;
import com.evvonor.app.ui.login.activity.LoginMainActivity;
import com.evvonor.app.ui.my.activity.FeedbackActivity;
import com.evvonor.app.ui.my.activity.SettingActivity;
import com.evvonor.app.ui.my.adapter.IconTitleAdapter;
import com.evvonor.app.utils.LoadingDialogUtils;
import com.evvonor.app.utils.StartActivityUtil;
import com.evvonor.app.web.MyWebviewActivity;
import com.evvonor.app.widget.dialog.CustomBasePopup;
import com.evvonor.app.widget.dialog.CustomTipPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment<MyPresenter> implements MyContract.View {
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_my_head)
    RoundedImageView ivMyHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Creates the fragment with an empty arguments Bundle; nothing in the fragment reads
     * arguments.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        initRefreshLayout();
        initBibei();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        try {
            // The profile lookup is posted with a 300 ms delay on a new Handler, which is tied to
            // the calling thread's Looper. The nickname and avatar therefore change only after
            // that delay, on each visibility.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String token = App.getAppComponent().preferencesHelper().getToken();
                    // An empty token is the same condition the click handlers treat as logged out:
                    // the placeholder nickname prompt is shown and the avatar is left unchanged.
                    if (TextUtils.isEmpty(token)) {
                        tvNickname.setText("请设置昵称");
                    } else {
                        // The token is also the key for looking up the cached user record. A
                        // missing record and an empty nickname both fall back to the same
                        // placeholder.
                        UserInfoResponBean bean = App.getAppComponent().realmHelper().getUserInfoByMobile(token);
                        if (bean != null && !TextUtils.isEmpty(bean.getNickname())) {
                            tvNickname.setText(bean.getNickname());
                        } else {
                            tvNickname.setText("请设置昵称");
                        }
                        if (bean != null && !TextUtils.isEmpty(bean.getHeadimg())) {
                            // The head image is stored as a local file path, so it is wrapped in a
                            // File rather than loaded as a URL.
                            File file = new File(bean.getHeadimg());
                            ImageLoader.loadFace(activity, file, ivMyHead);
                        }
                    }
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRefreshLayout() {
        // Only pull-down refresh is on; load more is disabled, and over-scroll bounce and drag are
        // enabled.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Nothing is reloaded on refresh; the indicator just closes after 1000 ms.
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    private void initBibei() {

        // The order of these entries fixes the click positions used below: the common-questions
        // entry at 0, feedback at 1, and contact at 2.
        List<MyIconbean> arr = new ArrayList<MyIconbean>();
        arr.add(new MyIconbean("常见问题", R.mipmap.icon_bibei_cjwt));
        arr.add(new MyIconbean("意见反馈", R.mipmap.icon_bibei_yjfk));
        arr.add(new MyIconbean("联系我们", R.mipmap.icon_bibei_kfzx));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Nested scrolling and focus are turned off so that the grid scrolls with the surrounding
        // page and does not take focus on layout.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        // Type 1 makes the adapter treat each icon as a mipmap resource id.
        IconTitleAdapter iconTitleAdapter = new IconTitleAdapter(R.layout.item_icon_title, 1);
        iconTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The token is read at click time, so a login or logout that happened after setup
                // is taken into account.
                String token = App.getAppComponent().preferencesHelper().getToken();
                switch (position) {
                    case 1:
                        if (TextUtils.isEmpty(token)) {
                            // Without a token, the feedback screen is replaced by the login
                            // screen.
                            new StartActivityUtil(activity, LoginMainActivity.class).startActivity(true);
                        } else
                            new StartActivityUtil(context, FeedbackActivity.class).startActivity(true);
                        break;
                    case 2:
                        // A popup with no callback; before it is shown, its title text is replaced
                        // with the support contact line.
                        CustomBasePopup popup = new CustomBasePopup(activity, "联系我们", "", "", null);
                        popup.setTitleText("客服邮箱 support@app.example");
                        popup.setPopupGravity(Gravity.CENTER);
                        popup.showPopupWindow();
                        break;
                }

            }
        });
        recyclerView.setAdapter(iconTitleAdapter);
        iconTitleAdapter.setNewData(arr);
    }

    /**
     * A single handler serves every listed row id. The token is read once per click and decides,
     * where needed, between the login screen and the target screen.
     */
    @OnClick({R.id.layout_setting, R.id.layout_yhxy,  R.id.layout_info, R.id.layout_about_us, R.id.layout_yjfk, R.id.layout_lxwm, R.id.layout_cxyhxieyi, R.id.layout_tkdlxy})
    public void doClick(View view) {
        String token = App.getAppComponent().preferencesHelper().getToken();
        switch (view.getId()) {
            // The setting row and the info row both open SettingActivity, and both send users
            // without a token to login first.
            case R.id.layout_setting:
                if (TextUtils.isEmpty(token)) {
                    new StartActivityUtil(activity, LoginMainActivity.class).startActivity(true);
                } else
                    new StartActivityUtil(activity, SettingActivity.class).startActivity(true);
                break;
            case R.id.layout_info:
                if (TextUtils.isEmpty(token)) {
                    new StartActivityUtil(activity, LoginMainActivity.class).startActivity(true);
                } else
                    new StartActivityUtil(activity, SettingActivity.class).startActivity(true);
                break;
            case R.id.layout_yhxy:
                // The user agreement is a bundled HTML asset, while the privacy policy below is a
                // remote page. Both open in MyWebviewActivity with a title extra.
                new StartActivityUtil(activity, MyWebviewActivity.class)
                        .putExtra("url","file:///android_asset/Agreement.html")
                        .putExtra("weburl_title","用户协议")
                        .startActivity(true);
                break;
            case R.id.layout_about_us:
                new StartActivityUtil(activity, MyWebviewActivity.class)
                        .putExtra("url","https://docs.example/doc/privacy-policy")
                        .putExtra("weburl_title","隐私政策")
                        .startActivity(true);
                break;
            case R.id.layout_cxyhxieyi: {
                try {
                    // Revoking consent takes two steps. The first popup asks for confirmation, and
                    // only its sure callback clears the stored agreement flag; cancelling does
                    // nothing.
                    CustomBasePopup basePopup = new CustomBasePopup(activity, "撤销隐私政策将无法使用本应用，是否撤销？  ", "", "", new CustomBasePopup.PopupWindowCallback() {
                        @Override
                        public void sureClickCallback() {
                            try {
                                // The flag is cleared before the exit notice is built, so it is
                                // already false even if showing the tip popup throws.
                                App.getAppComponent().preferencesHelper().setIsAccepAgreement(false);
                                CustomTipPopup tipPopup = new CustomTipPopup(activity, "提示", "您已撤销同意隐私政策，现在将退出APP!", new CustomTipPopup.PopupItemClickCallback() {
                                    @Override
                                    public void onSureCallback(String password) {
                                        App.getInstance().exitApp();
                                    }
                                });
                                tipPopup.setPopupGravity(Gravity.CENTER);
                                // Back press and outside taps are disabled, so the confirm button,
                                // which exits the app, is the only way to close this popup.
                                tipPopup.setBackPressEnable(false);
                                tipPopup.setOutSideDismiss(false);
                                tipPopup.showPopupWindow();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void cancelClickCallback() {
                        }
                    });
                    basePopup.setPopupGravity(Gravity.CENTER);
                    basePopup.showPopupWindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
                break;
            case R.id.layout_yjfk:
                // Same rule as grid position 1: feedback needs a token, otherwise the login screen
                // opens.
                if (TextUtils.isEmpty(token)) {
                    new StartActivityUtil(activity, LoginMainActivity.class).startActivity(true);
                } else
                    new StartActivityUtil(context, FeedbackActivity.class).startActivity(true);
                break;
            case R.id.layout_lxwm:
                // Builds the same contact popup as grid position 2.
                CustomBasePopup popup = new CustomBasePopup(activity, "联系我们", "", "", null);
                popup.setTitleText("客服邮箱 support@app.example");
                popup.setPopupGravity(Gravity.CENTER);
                popup.showPopupWindow();
                break;
            default:
                break;
        }

    }

    @Override
    public void showUserInfo(UserInfoResponBean bean) {
        // The bean passed in is not displayed. This callback only closes the loading dialog and
        // ends a refresh in progress.
        LoadingDialogUtils.dismissDialog_ios();
        // The null check skips ending the refresh if the bound view is not set when the callback
        // arrives.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void settingAvaterSuccess() {

    }


    @Override
    public void showUserInfoError() {
        // On error the refresh indicator is ended in the same way, without showing any message.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    @Override
    public void initImmersionBar() {
        // Repeats the status-bar setup from initEventAndData, with light status-bar text.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void showContent(String respon) {
    }
}
