/*
 * Binds the userlist_bottomsheet layout to eight typed views: a list, a search field, two
 * TextViews, a MaterialTextView, a progress bar, an ImageView and a nested LinearLayout. inflate
 * creates the tree and passes it to bind, which checks each id in turn. The binding is built only
 * when all eight are found, so every public field is non-null afterwards. The first id found
 * missing is turned into its resource name and thrown in a NullPointerException. A root that is
 * not a LinearLayout fails the cast instead.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class UserlistBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomSheetListViewKotlin lvList;

  @NonNull
  public final ImageView noAssetIcon;

  @NonNull
  public final TextView noAssetMessage;

  @NonNull
  public final ProgressBar pbAssociateToAsset;

  @NonNull
  public final TextView tvFragmentTitle;

  @NonNull
  public final MaterialTextView tvNoMatchesFound;

  @NonNull
  public final LinearLayout userListNoUserLayout;

  @NonNull
  public final TextInputEditText userSearchView;

  /**
   * Takes the views in the same order bind finds them; only bind calls it, after every lookup has
   * succeeded.
   */
  private UserlistBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull BottomSheetListViewKotlin lvList, @NonNull ImageView noAssetIcon,
      @NonNull TextView noAssetMessage, @NonNull ProgressBar pbAssociateToAsset,
      @NonNull TextView tvFragmentTitle, @NonNull MaterialTextView tvNoMatchesFound,
      @NonNull LinearLayout userListNoUserLayout, @NonNull TextInputEditText userSearchView) {
    this.rootView = rootView;
    this.lvList = lvList;
    this.noAssetIcon = noAssetIcon;
    this.noAssetMessage = noAssetMessage;
    this.pbAssociateToAsset = pbAssociateToAsset;
    this.tvFragmentTitle = tvFragmentTitle;
    this.tvNoMatchesFound = tvNoMatchesFound;
    this.userListNoUserLayout = userListNoUserLayout;
    this.userSearchView = userSearchView;
  }

  /**
   * Covariant return: callers get the LinearLayout without casting, while code using the
   * ViewBinding type sees a View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserlistBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no layout params from one, and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserlistBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only shapes the root's layout params here; attaching is left to the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.userlist_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserlistBottomsheetBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.lv_list;
      // Each lookup searches below rootView, not rootView itself, and the order fixes which id is
      // named when several are missing.
      BottomSheetListViewKotlin lvList = ViewBindings.findChildViewById(rootView, id);
      if (lvList == null) {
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
      MaterialTextView tvNoMatchesFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMatchesFound == null) {
        break missingId;
      }

      id = R.id.user_list_no_user_layout;
      // userListNoUserLayout is an inner LinearLayout found by id like the rest, separate from the
      // root.
      LinearLayout userListNoUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (userListNoUserLayout == null) {
        break missingId;
      }

      id = R.id.user_search_view;
      TextInputEditText userSearchView = ViewBindings.findChildViewById(rootView, id);
      if (userSearchView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast assumes the root is a
      // LinearLayout.
      return new UserlistBottomsheetBinding((LinearLayout) rootView, lvList, noAssetIcon,
          noAssetMessage, pbAssociateToAsset, tvFragmentTitle, tvNoMatchesFound,
          userListNoUserLayout, userSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name, e.g. "Missing required view with ID:
    // com.calvodex.assetexplorer:id/user_search_view".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
