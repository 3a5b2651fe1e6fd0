/*
 * Holds typed references to the views of the fragment_dialog_assosiate_to_asset_selection layout:
 * a search field, a BottomSheetListViewKotlin list, a progress bar, a title and a no-matches
 * message. Both inflate overloads build the view tree and pass it to bind, which can also be
 * called directly on an existing root. bind looks up the five views in a fixed order. It either
 * returns a binding with every field set or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.view.BottomSheetListViewKotlin;

public final class FragmentDialogAssosiateToAssetSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etAssociateToAssetSearch;

  @NonNull
  public final BottomSheetListViewKotlin lvList;

  @NonNull
  public final ProgressBar pbAssociateToAsset;

  @NonNull
  public final TextView tvFragmentTitle;

  @NonNull
  public final TextView tvNoMatchesFound;

  private FragmentDialogAssosiateToAssetSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etAssociateToAssetSearch,
      @NonNull BottomSheetListViewKotlin lvList, @NonNull ProgressBar pbAssociateToAsset,
      @NonNull TextView tvFragmentTitle, @NonNull TextView tvNoMatchesFound) {
    this.rootView = rootView;
    this.etAssociateToAssetSearch = etAssociateToAssetSearch;
    this.lvList = lvList;
    this.pbAssociateToAsset = pbAssociateToAsset;
    this.tvFragmentTitle = tvFragmentTitle;
    this.tvNoMatchesFound = tvNoMatchesFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAssosiateToAssetSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAssosiateToAssetSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes the root's layout params. The addView
    // below does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_assosiate_to_asset_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAssosiateToAssetSelectionBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the failure path reports exactly which id broke out of
    // the block. With the search field and list present but pb_associate_to_asset absent, the
    // message names pb_associate_to_asset.
    int id;
    missingId: {
      id = R.id.et_associate_to_asset_search;
      TextInputEditText etAssociateToAssetSearch = ViewBindings.findChildViewById(rootView, id);
      if (etAssociateToAssetSearch == null) {
        break missingId;
      }

      id = R.id.lv_list;
      // The result is assigned to the custom list type, so a view of some other class under
      // lv_list fails with a ClassCastException at this line, not with the missing-view error.
      BottomSheetListViewKotlin lvList = ViewBindings.findChildViewById(rootView, id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.pb_associate_to_asset;
      ProgressBar pbAssociateToAsset = ViewBindings.findChildViewById(rootView, id);
      if (pbAssociateToAsset == null) {
        break missingId;
      }

      id = R.id.tv_fragment_title;
      TextView tvFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_matches_found;
      TextView tvNoMatchesFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMatchesFound == null) {
        break missingId;
      }

      // Only the root needs an explicit cast, and it must be a LinearLayout for getRoot's return
      // type to hold.
      return new FragmentDialogAssosiateToAssetSelectionBinding((LinearLayout) rootView,
          etAssociateToAssetSearch, lvList, pbAssociateToAsset, tvFragmentTitle, tvNoMatchesFound);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
