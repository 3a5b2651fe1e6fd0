/*
 * Holds typed references to the views of the asset_list_bottom_sheet layout: two RecyclerViews, a
 * search field, toolbar buttons, an empty-state group and a progress bar. inflate creates the
 * layout and hands its root to bind. bind checks eleven child ids in a fixed order and builds the
 * instance only when all are present. The layout root fills two fields, rootView and
 * assetListBottomSheet, and needs no lookup.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class AssetListBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for it,
   * so this field and getRoot() always refer to one view.
   */
  @NonNull
  public final ConstraintLayout assetListBottomSheet;

  @NonNull
  public final LinearLayout assetListNoAssetLayout;

  @NonNull
  public final RecyclerView assetsListView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton done;

  @NonNull
  public final ImageView noAssetIcon;

  @NonNull
  public final TextView noAssetMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final RecyclerView selectedListRecyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView toolbar;

  /**
   * Private and called only from bind, after every child has been checked for null; the root is
   * passed twice, once for each of the two fields that hold it.
   */
  private AssetListBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout assetListBottomSheet,
      @NonNull LinearLayout assetListNoAssetLayout, @NonNull RecyclerView assetsListView,
      @NonNull ImageButton backButton, @NonNull ImageButton done, @NonNull ImageView noAssetIcon,
      @NonNull TextView noAssetMessage, @NonNull ProgressBar progressBar,
      @NonNull EditText searchView, @NonNull RecyclerView selectedListRecyclerView,
      @NonNull TextView title, @NonNull CardView toolbar) {
    this.rootView = rootView;
    this.assetListBottomSheet = assetListBottomSheet;
    this.assetListNoAssetLayout = assetListNoAssetLayout;
    this.assetsListView = assetsListView;
    this.backButton = backButton;
    this.done = done;
    this.noAssetIcon = noAssetIcon;
    this.noAssetMessage = noAssetMessage;
    this.progressBar = progressBar;
    this.searchView = searchView;
    this.selectedListRecyclerView = selectedListRecyclerView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and nothing attached, so the root gets no LayoutParams from a
   * container.
   */
  @NonNull
  public static AssetListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies LayoutParams during inflation. If attachToParent is
   * true, the root is added afterwards with addView, which needs a non-null parent or throws
   * NullPointerException.
   */
  @NonNull
  public static AssetListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.asset_list_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetListBottomSheetBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, before any missing child could be reported.
      ConstraintLayout assetListBottomSheet = (ConstraintLayout) rootView;

      // Eleven lookups follow in field order. The first one that returns null breaks out with id
      // naming that view; for example, if both search_view and toolbar are absent, only
      // search_view is reported.
      id = R.id.asset_list_no_asset_layout;
      LinearLayout assetListNoAssetLayout = ViewBindings.findChildViewById(rootView, id);
      if (assetListNoAssetLayout == null) {
        break missingId;
      }

      id = R.id.assets_list_view;
      RecyclerView assetsListView = ViewBindings.findChildViewById(rootView, id);
      if (assetsListView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.done;
      ImageButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.no_asset_icon;
      ImageView noAssetIcon = ViewBindings.findChildViewById(rootView, id);
      if (noAssetIcon == null) {
        break missingId;
      }

      id = R.id.no_asset_message;
      TextView noAssetMessage = ViewBindings.findChildViewById(rootView, id);
      if (noAssetMessage == null) {
        break missingId;
      }

      // This layout's progress bar id is the camel-case progressBar, so the lookup depends on that
      // exact resource name.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.selectedListRecyclerView;
      RecyclerView selectedListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedListRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here. It is the object already cast above, so this cast cannot fail
      // at this point.
      return new AssetListBottomSheetBinding((ConstraintLayout) rootView, assetListBottomSheet,
          assetListNoAssetLayout, assetsListView, backButton, done, noAssetIcon, noAssetMessage,
          progressBar, searchView, selectedListRecyclerView, title, toolbar);
    }
    // A missing toolbar, for example, reports "Missing required view with ID:
    // com.calvodex.assetexplorer:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
