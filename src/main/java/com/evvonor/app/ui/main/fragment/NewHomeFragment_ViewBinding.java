/*
 * Connects NewHomeFragment to its inflated view: the constructor looks up nine views and stores
 * them in the fragment's fields, and gives seven clickable views listeners that all forward to
 * target.doClick. unbind reverses this by clearing the fields and removing the listeners, so it
 * must follow construction exactly once.
 */
package com.evvonor.app.ui.main.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvonor.app.R;
import com.evvonor.app.widget.GabrielleViewFlipper;
import com.evvonor.app.widget.PageGridView;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  /**
   * These seven views are kept only so unbind can remove their listeners after the fragment's own
   * fields are cleared.
   */
  private View fanzhanMoreView;

  private View msgView;

  private View bannerView;

  private View tokeView;

  private View moreTuijianView;

  private View huayudaquanView;

  private View yanghujiqiaoView;

  /**
   * Each findRequired call throws IllegalStateException naming the quoted field or method when the
   * id is missing from source, and the AsType variants also check the view's class, so a layout
   * lacking any id fails here at bind time.
   */
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    // Reused for each click target before being stored in that target's own field.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.vfNews = Utils.findRequiredViewAsType(source, R.id.vf_news, "field 'vfNews'", GabrielleViewFlipper.class);
    target.hozRecyclerView = Utils.findRequiredViewAsType(source, R.id.hoz_recyclerView, "field 'hozRecyclerView'", RecyclerView.class);
    target.hotRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recyclerView, "field 'hotRecyclerView'", RecyclerView.class);
    target.vpGridView = Utils.findRequiredViewAsType(source, R.id.vp_grid_view, "field 'vpGridView'", PageGridView.class);
    target.tuijianRecyclerView = Utils.findRequiredViewAsType(source, R.id.tuijian_recyclerView, "field 'tuijianRecyclerView'", RecyclerView.class);
    target.nextRecyclerView = Utils.findRequiredViewAsType(source, R.id.next_recyclerView, "field 'nextRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_fanzhan_more, "method 'doClick'");
    fanzhanMoreView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable is posted back, so
    // a fast double tap reaches doClick once; since all seven forward to the same method, the
    // passed View is the only way to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'doClick'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner, "method 'doClick'");
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_toke, "method 'doClick'");
    tokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_tuijian, "method 'doClick'");
    moreTuijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huayudaquan, "method 'doClick'");
    huayudaquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yanghujiqiao, "method 'doClick'");
    yanghujiqiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  /**
   * A second call finds target null and throws. The target reference is cleared first, then the
   * fragment's view fields, then each listener is removed and its view dropped, so neither object
   * keeps the destroyed view hierarchy.
   */
  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.vfNews = null;
    target.hozRecyclerView = null;
    target.hotRecyclerView = null;
    target.vpGridView = null;
    target.tuijianRecyclerView = null;
    target.nextRecyclerView = null;

    fanzhanMoreView.setOnClickListener(null);
    fanzhanMoreView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
    tokeView.setOnClickListener(null);
    tokeView = null;
    moreTuijianView.setOnClickListener(null);
    moreTuijianView = null;
    huayudaquanView.setOnClickListener(null);
    huayudaquanView = null;
    yanghujiqiaoView.setOnClickListener(null);
    yanghujiqiaoView = null;
  }
}
