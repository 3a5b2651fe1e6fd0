/*
 * Wraps one asset row layout in typed view references. inflate builds the tree from
 * R.layout.list_item_asset and passes its root to bind. bind finds a ConstraintLayout and four
 * TextViews under the card root and returns them together, or throws, naming the first absent id.
 * Callers set content through the public fields and add getRoot() to a container.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calvodex.assetexplorer.R;

public final class ListItemAssetBinding implements ViewBinding {
  /**
   * The root is typed as MaterialCardView because bind casts the given root to that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout parentLay;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvAvailability;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSite;

  private ListItemAssetBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout parentLay, @NonNull TextView tvAssetName,
      @NonNull TextView tvAvailability, @NonNull TextView tvProductName, @NonNull TextView tvSite) {
    this.rootView = rootView;
    this.parentLay = parentLay;
    this.tvAssetName = tvAssetName;
    this.tvAvailability = tvAvailability;
    this.tvProductName = tvProductName;
    this.tvSite = tvSite;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attaching under the flag below, while a non-null parent still shapes the layout
    // params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAssetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress. For example, if parent_lay and tv_asset_name are found but
    // tv_availability is not, the break leaves id at R.id.tv_availability and tv_product_name and
    // tv_site are never looked up.
    missingId: {
      id = R.id.parent_lay;
      ConstraintLayout parentLay = ViewBindings.findChildViewById(rootView, id);
      if (parentLay == null) {
        break missingId;
      }

      id = R.id.tv_asset_name;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.tv_availability;
      TextView tvAvailability = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailability == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_site;
      TextView tvSite = ViewBindings.findChildViewById(rootView, id);
      if (tvSite == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a MaterialCardView.
      return new ListItemAssetBinding((MaterialCardView) rootView, parentLay, tvAssetName,
          tvAvailability, tvProductName, tvSite);
    }
    // A missing view is signalled as a NullPointerException whose message carries the full
    // resource name, not as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
