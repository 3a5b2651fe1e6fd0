/*
 * Binds the domain_bottomsheet_layout: a LinearLayout root with a BottomSheetListViewKotlin list,
 * a loading ProgressBar, a title and a no-matches text. inflate creates the layout and passes its
 * root to bind. bind checks the four ids in field order and builds the instance only if all are
 * present; otherwise it throws a NullPointerException naming the first missing id.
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

import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.view.BottomSheetListViewKotlin;

public final class DomainBottomsheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BottomSheetListViewKotlin, so the view with id lv_list must be that class; a view of
   * another class with this id fails the cast in bind with ClassCastException.
   */
  @NonNull
  public final BottomSheetListViewKotlin lvList;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvFragmentTitle;

  @NonNull
  public final TextView tvNoMatchesFound;

  /**
   * Reached only through bind, which has already null-checked each child, so these fields are
   * never null.
   */
  private DomainBottomsheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BottomSheetListViewKotlin lvList, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvFragmentTitle, @NonNull TextView tvNoMatchesFound) {
    this.rootView = rootView;
    this.lvList = lvList;
    this.pbLoading = pbLoading;
    this.tvFragmentTitle = tvFragmentTitle;
    this.tvNoMatchesFound = tvNoMatchesFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DomainBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the root is added by hand only when attachToParent is true, and
   * parent must then be non-null.
   */
  @NonNull
  public static DomainBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.domain_bottomsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DomainBottomsheetLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks out with id still set to that view's id, so the error
    // names the first gap in the order lv_list, pb_loading, tv_fragment_title,
    // tv_no_matches_found.
    missingId: {
      id = R.id.lv_list;
      BottomSheetListViewKotlin lvList = ViewBindings.findChildViewById(rootView, id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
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

      // The root is cast only after all four lookups succeed, so a non-LinearLayout root surfaces
      // as ClassCastException rather than as a missing view.
      return new DomainBottomsheetLayoutBinding((LinearLayout) rootView, lvList, pbLoading,
          tvFragmentTitle, tvNoMatchesFound);
    }
    // A missing title, for example, reports "Missing required view with ID:
    // com.calvodex.assetexplorer:id/tv_fragment_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
