/*
 * Connects AssetDashboardFragment's fields and click handlers to a root view, and undoes the
 * wiring. The constructor looks up each required view by id, failing if it is absent or of the
 * wrong type, and assigns the view to the fragment's field. It also attaches debouncing click
 * listeners that call gateToWebRdp and onRecentlyViewedClicked, and loads the slide animation.
 * unbind nulls the view fields and removes the listeners, and calling it a second time throws
 * IllegalStateException.
 */
package com.calvodex.assetexplorer.dashboard;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvodex.assetexplorer.R;

public class AssetDashboardFragment_ViewBinding implements Unbinder {
  private AssetDashboardFragment target;

  /**
   * These views are kept here so unbind can still remove their listeners after the fragment's
   * fields are nulled.
   */
  private View webRdbClickView;
  private View recentlyViewedClickView;

  @UiThread
  public AssetDashboardFragment_ViewBinding(final AssetDashboardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_web_rdb, "field 'btnWebRdb' and method 'gateToWebRdp'");
    target.btnWebRdb = Utils.castView(view, R.id.btn_web_rdb, "field 'btnWebRdb'", CardView.class);
    webRdbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gateToWebRdp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recently_viewed, "field 'btnRecentlyViewed' and method 'onRecentlyViewedClicked'");
    target.btnRecentlyViewed = Utils.castView(view, R.id.btn_recently_viewed, "field 'btnRecentlyViewed'", CardView.class);
    recentlyViewedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRecentlyViewedClicked();
      }
    });
    target.parentLay = Utils.findRequiredViewAsType(source, R.id.parentLay, "field 'parentLay'", CoordinatorLayout.class);
    target.slideDownAnim = AnimationUtils.loadAnimation(source.getContext(), R.anim.item_animation_from_top);
  }

  @Override
  public void unbind() {
    AssetDashboardFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWebRdb = null;
    target.btnRecentlyViewed = null;
    target.parentLay = null;

    webRdbClickView.setOnClickListener(null);
    webRdbClickView = null;
    recentlyViewedClickView.setOnClickListener(null);
    recentlyViewedClickView = null;
  }
}
