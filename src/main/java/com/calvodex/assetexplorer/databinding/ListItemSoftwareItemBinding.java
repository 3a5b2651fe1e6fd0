/*
 * Gives typed access to the views of the list_item_software_item layout: a MaterialCardView root
 * holding three TextViews for a title, a license key and a version. Both inflate methods end in
 * bind, and bind can also be called directly on a root that is already inflated. bind finds each
 * child by id once, so callers read the public fields without any further lookups. If any of the
 * three ids is missing, no binding is built and the exception names that resource.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calvodex.assetexplorer.R;

public final class ListItemSoftwareItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLicenseKey;

  @NonNull
  public final TextView tvVersion;

  private ListItemSoftwareItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView title,
      @NonNull TextView tvLicenseKey, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.title = title;
    this.tvLicenseKey = tvLicenseKey;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSoftwareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSoftwareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params that suit it. Attaching
    // is done by hand below, so passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_software_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSoftwareItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in the order title, license key, version, so when several views are
      // missing only the first of them is reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_license_key;
      TextView tvLicenseKey = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseKey == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; a root of any other type fails
      // here with a ClassCastException.
      return new ListItemSoftwareItemBinding((MaterialCardView) rootView, title, tvLicenseKey,
          tvVersion);
    }
    // getResourceName turns the int id into its full package:type/name form. For example, if only
    // tv_version is missing, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
