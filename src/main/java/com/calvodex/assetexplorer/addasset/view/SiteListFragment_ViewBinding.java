/*
 * Binds the five views of SiteListFragment from an inflated view into its fields and clears them
 * again in unbind. No click listeners are attached here; row taps and search edits are wired in
 * the fragment itself.
 */
package com.calvodex.assetexplorer.addasset.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.calvodex.assetexplorer.R;

public class SiteListFragment_ViewBinding implements Unbinder {
  private SiteListFragment target;

  @UiThread
  public SiteListFragment_ViewBinding(SiteListFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view is not
    // of the given type.
    target.listView = Utils.findRequiredViewAsType(source, 2131296702, "field 'listView'", BottomSheetListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297024, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_associate_to_asset, "field 'progressBar'", ProgressBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.et_associate_to_asset_search, "field 'searchView'", TextInputEditText.class);
    target.tvNoMatchesFound = Utils.findRequiredViewAsType(source, R.id.tv_no_matches_found, "field 'tvNoMatchesFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteListFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed while the fragment object lives on.
    target.listView = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.searchView = null;
    target.tvNoMatchesFound = null;
  }
}
