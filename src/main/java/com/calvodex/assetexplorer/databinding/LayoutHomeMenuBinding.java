/*
 * Gives typed, non-null access to a screen held in a scroll-view root, including a tab strip, a
 * carousel view pager, two card views, a settings image and title views. inflate builds the tree
 * from the layout resource and passes it to bind. bind looks up ten child views by id in a fixed
 * order, breaks out at the first absent one and reports it. Only after all ten are found does it
 * build the binding through the private constructor.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.dashboard.view.AssetDashboardCarouselViewPager;

public final class LayoutHomeMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout additionalMenuLayout;

  @NonNull
  public final MaterialCardView btnRecentlyViewed;

  @NonNull
  public final MaterialCardView btnWebRdb;

  @NonNull
  public final Guideline guidelines;

  @NonNull
  public final ConstraintLayout parentLay;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Because this field is typed as AssetDashboardCarouselViewPager, the view with id viewPager
   * must be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AssetDashboardCarouselViewPager viewPager;

  private LayoutHomeMenuBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout additionalMenuLayout, @NonNull MaterialCardView btnRecentlyViewed,
      @NonNull MaterialCardView btnWebRdb, @NonNull Guideline guidelines,
      @NonNull ConstraintLayout parentLay, @NonNull ImageView settings,
      @NonNull TabLayout tabsLayout, @NonNull TextView title, @NonNull LinearLayout titleLayout,
      @NonNull AssetDashboardCarouselViewPager viewPager) {
    this.rootView = rootView;
    this.additionalMenuLayout = additionalMenuLayout;
    this.btnRecentlyViewed = btnRecentlyViewed;
    this.btnWebRdb = btnWebRdb;
    this.guidelines = guidelines;
    this.parentLay = parentLay;
    this.settings = settings;
    this.tabsLayout = tabsLayout;
    this.title = title;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout parameters from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the new root rather than the parent. When the
    // flag is true, the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the code after this block, where id names the view that was
    // absent; the return inside is the only normal exit.
    missingId: {
      id = R.id.additional_menu_layout;
      LinearLayout additionalMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalMenuLayout == null) {
        break missingId;
      }

      id = R.id.btn_recently_viewed;
      MaterialCardView btnRecentlyViewed = ViewBindings.findChildViewById(rootView, id);
      if (btnRecentlyViewed == null) {
        break missingId;
      }

      id = R.id.btn_web_rdb;
      MaterialCardView btnWebRdb = ViewBindings.findChildViewById(rootView, id);
      if (btnWebRdb == null) {
        break missingId;
      }

      id = R.id.guidelines;
      // A Guideline is a constraint-layout helper, yet here it is looked up and required like any
      // other view.
      Guideline guidelines = ViewBindings.findChildViewById(rootView, id);
      if (guidelines == null) {
        break missingId;
      }

      id = R.id.parent_lay;
      ConstraintLayout parentLay = ViewBindings.findChildViewById(rootView, id);
      if (parentLay == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.tabsLayout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The generic lookup casts to the pager type on assignment, so a plain view with this id
      // throws ClassCastException rather than breaking out.
      AssetDashboardCarouselViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast to ScrollView happens here,
      // after the children.
      return new LayoutHomeMenuBinding((ScrollView) rootView, additionalMenuLayout,
          btnRecentlyViewed, btnWebRdb, guidelines, parentLay, settings, tabsLayout, title,
          titleLayout, viewPager);
    }
    // For example, if tabsLayout is absent, id still equals R.id.tabsLayout, so the message ends
    // with a name of the form package:id/tabsLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
