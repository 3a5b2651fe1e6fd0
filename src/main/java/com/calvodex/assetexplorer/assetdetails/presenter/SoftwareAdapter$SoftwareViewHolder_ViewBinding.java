/*
 * Connects SoftwareAdapter.SoftwareViewHolder to its row layout. It finds the title, version and
 * license TextViews in the source view, stores them in the holder's public fields, and clears them
 * again in unbind().
 */
package com.calvodex.assetexplorer.assetdetails.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SoftwareAdapter$SoftwareViewHolder_ViewBinding implements Unbinder {
  private SoftwareAdapter.SoftwareViewHolder target;

  public SoftwareAdapter$SoftwareViewHolder_ViewBinding(SoftwareAdapter.SoftwareViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view is not a TextView. The
    // quoted field name appears in that error. The title id comes from the library's R class,
    // while the next two come from the app's R class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, com.calvodex.assetexplorer.R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvLicenseNum = Utils.findRequiredViewAsType(source, com.calvodex.assetexplorer.R.id.tv_license_key, "field 'tvLicenseNum'", TextView.class);
  }

  @Override
  public void unbind() {
    SoftwareAdapter.SoftwareViewHolder target = this.target;
    // A second unbind() fails instead of silently doing nothing, because the target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvVersion = null;
    target.tvLicenseNum = null;
  }
}
