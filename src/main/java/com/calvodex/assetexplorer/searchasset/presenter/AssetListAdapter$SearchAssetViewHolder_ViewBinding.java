/*
 * Binds a SearchAssetViewHolder's four TextView fields to views found by id in a row, and unbind
 * later clears them. The lookup fails at construction when an id is missing or is not a TextView,
 * and unbind throws if called a second time because it first nulls the stored target.
 */
package com.calvodex.assetexplorer.searchasset.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvodex.assetexplorer.R;

public class AssetListAdapter$SearchAssetViewHolder_ViewBinding implements Unbinder {
  private AssetListAdapter.SearchAssetViewHolder target;

  public AssetListAdapter$SearchAssetViewHolder_ViewBinding(AssetListAdapter.SearchAssetViewHolder target,
      View source) {
    this.target = target;

    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tv_asset_name, "field 'tvAssetName'", TextView.class);
    target.tvAssetAvailability = Utils.findRequiredViewAsType(source, R.id.tv_availability, "field 'tvAssetAvailability'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSiteName'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetListAdapter.SearchAssetViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssetName = null;
    target.tvAssetAvailability = null;
    target.tvProductName = null;
    target.tvSiteName = null;
  }
}
