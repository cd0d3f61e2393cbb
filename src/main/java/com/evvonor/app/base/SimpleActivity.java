/*
 * Runs the shared setup for screens without a presenter in one fixed order: layout, binding,
 * toolbar and title, registration with App, status bar, initEventAndData, then
 * intSmartRefreshLayout. onDestroy undoes the registration and binding, and finish adds an exit
 * transition.
 */
package com.evvonor.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvonor.app.R;
import com.evvonor.app.app.App;
import com.gyf.immersionbar.ImmersionBar;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base screen without a presenter: sets the layout, binds views, wires the toolbar (id toolbar,
 * title id tv_title, where the layout has them) and then hands over to initEventAndData.
 */
public abstract class SimpleActivity extends SupportActivity {

    protected Toolbar mToolbar;
    protected TextView tvTitle;
    protected Activity mContext;
    /** When true, finish() plays the slide animation. */
    protected boolean finishAnim = true;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        mToolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tv_title);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // Hides the toolbar's own title so only tv_title shows text; getSupportActionBar is
            // non-null because setSupportActionBar just set it.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // The navigation icon behaves like the back key.
            mToolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
        }
        if (tvTitle != null) {
            tvTitle.setText(getTitleStrText());
        }
        // Registered so App.exitApp can finish this screen; onDestroy removes it.
        App.getInstance().addActivity(this);
        initImmersionBar();
        initEventAndData();
        // Runs after initEventAndData; the base version does nothing.
        intSmartRefreshLayout();
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).init();
    }

    protected String getTitleStrText() {
        return "";
    }

    protected void intSmartRefreshLayout() {
    }

    @Override
    public void finish() {
        super.finish();
        if (finishAnim) {
            // Called right after super.finish so it replaces the default exit animation; set
            // finishAnim to false to keep the default.
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeActivity(this);
        mUnBinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();
}
