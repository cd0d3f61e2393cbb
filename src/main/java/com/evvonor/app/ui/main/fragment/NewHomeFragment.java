/*
 * Home tab that only routes taps. Its presenter is injected and attached by BaseFragment but never
 * calls back, and pull-to-refresh ends at once. Each of seven clickable views either opens a
 * screen through StartActivityUtil or calls to2 on the host MainActivity.
 */
package com.evvonor.app.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvonor.app.R;
import com.evvonor.app.base.BaseFragment;
import com.evvonor.app.base.contract.main.HomeContract;
import com.evvonor.app.model.bean.local.NewsBean;
import com.evvonor.app.presenter.main.HomePresenter;
import com.evvonor.app.ui.main.activity.HuayudaquanActivity;
import com.evvonor.app.ui.main.activity.JianshenkuActivity;
import com.evvonor.app.ui.main.activity.MainActivity;
import com.evvonor.app.ui.main.activity.MyRuleActivity;
import com.evvonor.app.ui.main.activity.YanghuajiqiaoActivity;
import com.evvonor.app.ui.main.activity.ZhongbiJiangtangActivity;
import com.evvonor.app.ui.main.activity.ZhongbiRuipingActivity2;
import com.evvonor.app.utils.StartActivityUtil;
import com.evvonor.app.widget.GabrielleViewFlipper;
import com.evvonor.app.widget.PageGridView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Home tab: entry points to the flower, care, coin and exercise screens. Its views are bound by
 * the hand-written NewHomeFragment_ViewBinding.
 */
public class NewHomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.vf_news)
    GabrielleViewFlipper vfNews;
    @BindView(R.id.hoz_recyclerView)
    RecyclerView hozRecyclerView;
    @BindView(R.id.hot_recyclerView)
    RecyclerView hotRecyclerView;
    @BindView(R.id.vp_grid_view)
    PageGridView vpGridView;
    @BindView(R.id.tuijian_recyclerView)
    RecyclerView tuijianRecyclerView;
    @BindView(R.id.next_recyclerView)
    RecyclerView nextRecyclerView;

    /**
     * Passes an empty argument Bundle; nothing in this class reads arguments.
     */
    public static NewHomeFragment newInstance() {
        Bundle args = new Bundle();
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initInject() {
        // Fills mPresenter with a new HomePresenter, which BaseFragment then attaches to this
        // view.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Hands the toolbar to ImmersionBar so it is offset for the status bar.
        ImmersionBar.setTitleBar(this, toolbar);
        // The lambda parameter shadows the field; finishing at once ends the refresh indicator
        // without loading anything.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.finishRefresh());
    }

    /**
     * Every id listed here has a case below; an id added here without a case does nothing.
     */
    @OnClick({R.id.iv_fanzhan_more, R.id.iv_msg, R.id.banner, R.id.layout_toke, R.id.tv_more_tuijian, R.id.iv_huayudaquan, R.id.iv_yanghujiqiao})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.iv_huayudaquan:
                new StartActivityUtil(activity, HuayudaquanActivity.class).startActivity(true);
                break;
            case R.id.iv_yanghujiqiao:
                new StartActivityUtil(activity, YanghuajiqiaoActivity.class).startActivity(true);
                break;
            case R.id.iv_msg:
                new StartActivityUtil(activity, MyRuleActivity.class).startActivity(true);
                break;
            case R.id.tv_more_tuijian:
                new StartActivityUtil(activity, ZhongbiJiangtangActivity.class).startActivity(true);
                break;
            case R.id.iv_fanzhan_more:
                // The only entry that passes extras: a title and an empty key.
                new StartActivityUtil(activity, ZhongbiRuipingActivity2.class)
                        .putExtra("title", "古币发展")
                        .putExtra("key", "")
                        .startActivity(true);
                break;
            // Casts the host to MainActivity, so this tap throws ClassCastException in any other
            // host.
            case R.id.layout_toke:
                ((MainActivity) activity).to2();
                break;
            case R.id.banner:
                new StartActivityUtil(activity, JianshenkuActivity.class).startActivity(true);
                break;
        }
    }

    /**
     * HomeContract callbacks with empty bodies, so anything reported through them changes nothing
     * on screen.
     */
    @Override
    public void showNewsListContent(NewsBean newsBean) {
    }

    @Override
    public void showNewsListContentError() {
    }
}
