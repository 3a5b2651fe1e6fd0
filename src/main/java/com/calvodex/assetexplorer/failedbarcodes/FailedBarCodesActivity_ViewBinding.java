/*
 * Looks up the activity's toolbar, parent layout, list and empty-view layout by id and stores them
 * in its fields, then clears them again on unbind.
 */
package com.calvodex.assetexplorer.failedbarcodes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvodex.assetexplorer.R;

public class FailedBarCodesActivity_ViewBinding implements Unbinder {
  private FailedBarCodesActivity target;

  public FailedBarCodesActivity_ViewBinding(FailedBarCodesActivity target) {
    // With no view given, lookups start from the window's decor view, so the activity's content
    // view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FailedBarCodesActivity_ViewBinding(FailedBarCodesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.parentlay = Utils.findRequiredViewAsType(source, R.id.lay_parent, "field 'parentlay'", LinearLayout.class);
    target.rvFailedBarcodes = Utils.findRequiredViewAsType(source, R.id.rv_search_asset, "field 'rvFailedBarcodes'", RecyclerView.class);
    target.layEmptyView = Utils.findRequiredViewAsType(source, R.id.lay_empty_view, "field 'layEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FailedBarCodesActivity target = this.target;
    // Unbinding twice throws. After the first call the target reference is dropped, so this object
    // no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.parentlay = null;
    target.rvFailedBarcodes = null;
    target.layEmptyView = null;
  }
}
