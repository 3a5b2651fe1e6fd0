/*
 * Binds the sitelist_bottom_sheet layout to typed fields. inflate builds the view tree and passes
 * it to bind, which finds each of the five required children by id. Only after all five are found
 * does bind construct the binding, so every public field is non-null once an instance exists. A
 * missing child stops binding with a NullPointerException naming that view's resource. The root
 * must be a LinearLayout, because bind casts it.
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
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.view.BottomSheetListViewKotlin;

public final class SitelistBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomSheetListViewKotlin lvList;

  @NonNull
  public final ProgressBar pbAssociateToAsset;

  @NonNull
  public final TextInputEditText siteSearchView;

  @NonNull
  public final TextView tvFragmentTitle;

  @NonNull
  public final MaterialTextView tvNoMatchesFound;

  /**
   * Private so that bind is the only way to create an instance, which guarantees all views were
   * found first.
   */
  private SitelistBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull BottomSheetListViewKotlin lvList, @NonNull ProgressBar pbAssociateToAsset,
      @NonNull TextInputEditText siteSearchView, @NonNull TextView tvFragmentTitle,
      @NonNull MaterialTextView tvNoMatchesFound) {
    this.rootView = rootView;
    this.lvList = lvList;
    this.pbAssociateToAsset = pbAssociateToAsset;
    this.siteSearchView = siteSearchView;
    this.tvFragmentTitle = tvFragmentTitle;
    this.tvNoMatchesFound = tvNoMatchesFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SitelistBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SitelistBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets layout params for that parent, and
    // attaching is done separately; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.sitelist_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SitelistBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.lv_list;
      // findChildViewById searches below rootView, and the lookups run in this fixed order, so if
      // several views are missing only the first one, lv_list here, is reported.
      BottomSheetListViewKotlin lvList = ViewBindings.findChildViewById(rootView, id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.pb_associate_to_asset;
      ProgressBar pbAssociateToAsset = ViewBindings.findChildViewById(rootView, id);
      if (pbAssociateToAsset == null) {
        break missingId;
      }

      id = R.id.site_search_view;
      TextInputEditText siteSearchView = ViewBindings.findChildViewById(rootView, id);
      if (siteSearchView == null) {
        break missingId;
      }

      id = R.id.tv_fragment_title;
      TextView tvFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_matches_found;
      MaterialTextView tvNoMatchesFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMatchesFound == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SitelistBottomSheetBinding((LinearLayout) rootView, lvList, pbAssociateToAsset,
          siteSearchView, tvFragmentTitle, tvNoMatchesFound);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name, e.g. "Missing required view with ID:
    // com.calvodex.assetexplorer:id/lv_list".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
