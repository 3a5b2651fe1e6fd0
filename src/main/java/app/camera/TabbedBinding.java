/*
 * Binds a tabbed detail screen: a toolbar, a tab layout with a view pager, a view flipper, a
 * floating button, texts and two nested binding objects. The constructor takes thirteen arguments
 * and assigns each to its field. It then points seven second names at the same objects. getRoot
 * returns the root layout.
 */
package app.camera;

import androidx.viewbinding.ViewBinding;

import app.layouts.EmptyStateBinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class TabbedBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final FloatingActionButton fab;

  @NonNull public final MaterialTextView titleText;

  @NonNull public final MaterialTextView subtitleText;

  @NonNull public final AppCompatImageButton backButton;

  /**
   * A nested binding object rather than a View; statusLayout refers to the same instance.
   */
  @NonNull public final EmptyStateBinding emptyStateLayout;

  /**
   * A nested TaggedHolder; loadingLayout refers to the same instance.
   */
  @NonNull public final TaggedHolder headerLayout;

  @NonNull public final View divider;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final Toolbar toolbar;

  @NonNull public final MaterialTextView countText;

  /**
   * Holds the flipper that viewFlipper also names.
   */
  @NonNull public final ViewFlipper flipper;

  @NonNull public final ViewPager viewPager;

  /** The same views under the names SytaBexDetailActivity uses. */
  @NonNull public final ConstraintLayout root;
  @NonNull public final View tabLayoutDivider;
  @NonNull public final AppCompatImageButton toolbarBackButton;
  @NonNull public final MaterialTextView markAsReturnedText;
  @NonNull public final ViewFlipper viewFlipper;
  @NonNull public final EmptyStateBinding statusLayout;
  @NonNull public final TaggedHolder loadingLayout;

  /**
   * Every argument is stored once in a primary field and once more in an alias field where one
   * exists, so there are no separate copies of any view.
   */
  public TabbedBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab,
      @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText,
      @NonNull AppCompatImageButton backButton,
      @NonNull EmptyStateBinding emptyStateLayout,
      @NonNull TaggedHolder headerLayout,
      @NonNull View divider,
      @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar,
      @NonNull MaterialTextView countText,
      @NonNull ViewFlipper flipper,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootView;
    this.fab = fab;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.backButton = backButton;
    this.emptyStateLayout = emptyStateLayout;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.countText = countText;
    this.flipper = flipper;
    this.viewPager = viewPager;
    // The aliases reuse the constructor arguments, so each one is the identical object: for
    // example, viewFlipper == flipper and markAsReturnedText == subtitleText.
    this.root = rootView;
    this.tabLayoutDivider = divider;
    this.toolbarBackButton = backButton;
    this.markAsReturnedText = subtitleText;
    this.viewFlipper = flipper;
    this.statusLayout = emptyStateLayout;
    this.loadingLayout = headerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns rootView; the root field holds the same object.
    return rootLayout;
  }

}
