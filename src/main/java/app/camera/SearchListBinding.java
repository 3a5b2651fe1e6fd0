/*
 * Binds the views of a list screen that has a search view, an included header and an empty-state
 * block. It also exposes the list, the search view and the header container under a second name
 * each. inflate looks up each required child in a fixed order; the first one that is absent makes
 * it throw a NullPointerException naming that view's resource. When all are found, inflate builds
 * the binding with variant 2. The constructor takes several views as Object or View and casts each
 * one to its field type.
 */
package app.camera;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import app.layouts.EmptyStateBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.ui.SDPSearchView;

public final class SearchListBinding implements ViewBinding {

  // Selects the layout this binding was created for.
  public final int variant;

  @NonNull public final CoordinatorLayout rootLayout;

  @NonNull public final View headerText;

  @NonNull public final View filterBar;

  /**
   * A nested binding created by TaggedHolder.bind in inflate, not a View.
   */
  @NonNull public final TaggedHolder headerArea;

  /**
   * A nested binding created by EmptyStateBinding.bind in inflate.
   */
  @NonNull public final EmptyStateBinding filterArea;

  @NonNull public final NestedScrollView toolbarArea;

  @NonNull public final RecyclerView contentView;

  @NonNull public final SDPSearchView searchEditText;

  /** The list and the search view under the names the picker and product-type screens use. */
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SDPSearchView emptyView;
  /** The header container the picker makes clickable. */
  @NonNull public final View clickableLayout;

  @NonNull public final MaterialTextView footerView;

  @NonNull public final MaterialTextView progressView;

  /**
   * Casts each loosely typed argument to its field type, so a view of the wrong type fails with a
   * ClassCastException here rather than later, at first use.
   */
  public SearchListBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull View headerText,
      @NonNull View headerContainer,
      @NonNull Object includedHeader,
      @NonNull Object emptyStateLayout,
      @NonNull Object scrollView,
      @NonNull View recyclerView,
      @NonNull View searchView,
      @NonNull View titleText,
      @NonNull View countText,
      int variant) {
    this.variant = variant;
    this.rootLayout = rootView;
    this.headerText = headerText;
    this.filterBar = headerContainer;
    this.headerArea = (TaggedHolder) includedHeader;
    this.filterArea = (EmptyStateBinding) emptyStateLayout;
    this.toolbarArea = (NestedScrollView) scrollView;
    this.contentView = (RecyclerView) recyclerView;
    this.searchEditText = (SDPSearchView) searchView;
    // These alias fields hold the same objects as contentView, searchEditText and filterBar, so
    // any change made through either name affects the same view.
    this.recyclerView = this.contentView;
    this.emptyView = this.searchEditText;
    this.clickableLayout = headerContainer;
    this.footerView = (MaterialTextView) titleText;
    this.progressView = (MaterialTextView) countText;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Uses parent only to resolve layout parameters and does not attach the view, because
    // attachToRoot is false; parent may be null.
    View rootView = inflater.inflate(2131492994, parent, false);
    // Declared outside the labeled block so that after any break it still holds the ID of the view
    // that was not found.
    int id;
    // Each step stores its ID before the lookup and breaks out on null; a full pass returns from
    // inside the block, so the code after it runs only when a view is missing.
    missingId: {
      id = 2131296442;
      MaterialTextView headerText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131296454;
      LinearLayoutCompat headerContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = 2131296986;
      // Only checks that this view is present and does not keep it; the layout must still contain
      // it, or inflation fails.
      if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297001;
      View includedHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (includedHeaderView == null) {
        break missingId;
      }
      // Binding happens only after the null check, so bind never receives null.
      TaggedHolder includedHeader = TaggedHolder.bind(includedHeaderView);

      id = 2131297061;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      EmptyStateBinding emptyStateLayout = EmptyStateBinding.bind(emptyStateView);

      id = 2131297087;
      // Another view that is only checked for presence.
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297238;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297343;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297435;
      SDPSearchView searchView = (SDPSearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = 2131297854;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297901;
      MaterialTextView countText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131297954;
      // Checked for presence without a cast, so any view type is accepted for this ID.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Requires the root to be a CircularRevealCoordinatorLayout; variant 2 records that this
      // path built the binding.
      return new SearchListBinding((CircularRevealCoordinatorLayout) rootView, headerText,
          headerContainer, includedHeader, emptyStateLayout, scrollView, recyclerView, searchView,
          titleText, countText, 2);
    }
    // getResourceName turns the stored numeric ID into its package:type/entry name, so the message
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // All three branches return rootLayout; the default branch also casts it, which adds only a
    // runtime type check.
    switch (variant) {
      case 0:
        return rootLayout;
      case 1:
        return rootLayout;
      default:
        return (CircularRevealCoordinatorLayout) rootLayout;
    }
  }
}
