/*
 * Connects MainActivity to its layout. The constructor looks up the eight tab icon and label
 * views, writes them into the activity's fields, and gives the four tab containers click listeners
 * that all forward to onViewClicked. unbind reverses this by clearing the fields and listeners,
 * and it may run only once per binding.
 */
package com.evvonor.app.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvonor.app.R;

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private MainActivity target;

    /**
     * Tab containers kept only so unbind can detach their listeners.
     */
    private View homeTabView;
    private View jianshenTabView;
    private View mailTabView;
    private View myTabView;

    public MainActivity_ViewBinding(MainActivity target) {
        // Searches from the window's decor view, so the activity's content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field if the id is absent
        // from source or the view is not of the given class, so a layout missing any tab view
        // fails at bind time rather than on first use.
        target.iv_main_tab_home = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_home, "field 'iv_main_tab_home'", ImageView.class);
        target.iv_main_tab_mail = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_mail, "field 'iv_main_tab_mail'", ImageView.class);
        target.iv_main_tab_my = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_my, "field 'iv_main_tab_my'", ImageView.class);
        target.tv_main_tab_home = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_home, "field 'tv_main_tab_home'", TextView.class);
        target.tv_main_tab_mail = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_mail, "field 'tv_main_tab_mail'", TextView.class);
        target.tv_main_tab_my = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_my, "field 'tv_main_tab_my'", TextView.class);
        target.ivMainTabJianshen = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_jianshen, "field 'ivMainTabJianshen'", ImageView.class);
        target.tvMainTabJianshen = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_jianshen, "field 'tvMainTabJianshen'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_main_tab_home, "method 'onViewClicked'");
        homeTabView = view;
        // DebouncingOnClickListener drops extra clicks that arrive before the previous one has
        // been handled, so a fast double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_tab_jianshen, "method 'onViewClicked'");
        jianshenTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_tab_mail, "method 'onViewClicked'");
        mailTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_tab_my, "method 'onViewClicked'");
        myTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_main_tab_home = null;
        target.iv_main_tab_mail = null;
        target.iv_main_tab_my = null;
        target.tv_main_tab_home = null;
        target.tv_main_tab_mail = null;
        target.tv_main_tab_my = null;
        target.ivMainTabJianshen = null;
        target.tvMainTabJianshen = null;

        // Removing each listener drops the anonymous listener's reference to the activity; the
        // container views themselves stay in the layout.
        homeTabView.setOnClickListener(null);
        homeTabView = null;
        jianshenTabView.setOnClickListener(null);
        jianshenTabView = null;
        mailTabView.setOnClickListener(null);
        mailTabView = null;
        myTabView.setOnClickListener(null);
        myTabView = null;
    }
}
