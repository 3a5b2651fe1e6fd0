/*
 * Binds the toolbar, parent layout, recycler view and empty-view layout of
 * RecentlyViewedAssetActivity from a source view, which defaults to the window's decor view. All
 * four are cleared on unbind.
 */
package com.calvodex.assetexplorer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecentlyViewedAssetActivity_ViewBinding implements Unbinder {
  private RecentlyViewedAssetActivity target;

  public RecentlyViewedAssetActivity_ViewBinding(RecentlyViewedAssetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecentlyViewedAssetActivity_ViewBinding(RecentlyViewedAssetActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here, before onCreate
    // reaches setSupportActionBar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.parentlay = Utils.findRequiredViewAsType(source, R.id.parentlay, "field 'parentlay'", LinearLayout.class);
    target.rvRecentlyViewed = Utils.findRequiredViewAsType(source, R.id.rv_search_asset, "field 'rvRecentlyViewed'", RecyclerView.class);
    target.layEmptyView = Utils.findRequiredViewAsType(source, R.id.lay_empty_view, "field 'layEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecentlyViewedAssetActivity target = this.target;
    // The nulled target marks the binding as released, so a second unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.parentlay = null;
    target.rvRecentlyViewed = null;
    target.layEmptyView = null;
  }
}
