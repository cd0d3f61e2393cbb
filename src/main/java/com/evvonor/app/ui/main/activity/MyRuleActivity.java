/*
 * Shows the activity_rule layout under a toolbar coloured colorPrimary, with a back arrow, a white
 * title taken from getTitleStrText and a transparent status bar.
 */
package com.evvonor.app.ui.main.activity;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.evvonor.app.R;
import com.evvonor.app.base.SimpleActivity;

public class MyRuleActivity extends SimpleActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_rule;
    }

    @Override
    protected void initEventAndData() {
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar(mToolbar, true) keeps the toolbar clear of the transparent status bar;
        // statusBarDarkFont(false) keeps the status icons light against the coloured toolbar.
        ImmersionBar.with(this).titleBar(mToolbar,true).statusBarDarkFont(false).transparentBar().init();
    }

    @Override
    protected String getTitleStrText() {
        return "消息";
    }

}
