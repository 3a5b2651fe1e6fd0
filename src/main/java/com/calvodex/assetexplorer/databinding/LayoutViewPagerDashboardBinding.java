/*
 * Wraps the layout_view_pager_dashboard layout in fifteen typed view references. inflate builds
 * the tree and hands its root to bind. bind resolves every required descendant by id in a fixed
 * order and either constructs the instance or throws, naming the first id that is absent. The
 * fields hold a title, two descriptions, two guidelines, an additional menu container and three
 * button slots (left, middle, right), each slot made of a TextView, an ImageView and a
 * LinearLayout. Instances hold references only and share no state with one another.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class LayoutViewPagerDashboardBinding implements ViewBinding {
  /**
   * The root is typed as RelativeLayout because bind casts the root to that class.
   * additionalMenuLayout is a separate RelativeLayout found beneath this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout additionalMenuLayout;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  /**
   * A Guideline still carries an id, so it is required and looked up like any visible child. A
   * layout without either guideline makes bind throw.
   */
  @NonNull
  public final Guideline guidelinesTextEnd;

  @NonNull
  public final Guideline guidelinesTextStart;

  /**
   * Each button slot is bound as three separate fields: a TextView, an ImageView and a
   * LinearLayout. Callers can reach the text, the image and the container of a slot independently.
   */
  @NonNull
  public final TextView leftButton;

  @NonNull
  public final ImageView leftButtonImage;

  @NonNull
  public final LinearLayout leftButtonLayout;

  @NonNull
  public final TextView middleButton;

  @NonNull
  public final ImageView middleButtonImage;

  @NonNull
  public final LinearLayout middleButtonLayout;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final ImageView rightButtonImage;

  @NonNull
  public final LinearLayout rightButtonLayout;

  @NonNull
  public final TextView title;

  private LayoutViewPagerDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout additionalMenuLayout, @NonNull TextView description1,
      @NonNull TextView description2, @NonNull Guideline guidelinesTextEnd,
      @NonNull Guideline guidelinesTextStart, @NonNull TextView leftButton,
      @NonNull ImageView leftButtonImage, @NonNull LinearLayout leftButtonLayout,
      @NonNull TextView middleButton, @NonNull ImageView middleButtonImage,
      @NonNull LinearLayout middleButtonLayout, @NonNull TextView rightButton,
      @NonNull ImageView rightButtonImage, @NonNull LinearLayout rightButtonLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.additionalMenuLayout = additionalMenuLayout;
    this.description1 = description1;
    this.description2 = description2;
    this.guidelinesTextEnd = guidelinesTextEnd;
    this.guidelinesTextStart = guidelinesTextStart;
    this.leftButton = leftButton;
    this.leftButtonImage = leftButtonImage;
    this.leftButtonLayout = leftButtonLayout;
    this.middleButton = middleButton;
    this.middleButtonImage = middleButtonImage;
    this.middleButtonLayout = middleButtonLayout;
    this.rightButton = rightButton;
    this.rightButtonImage = rightButtonImage;
    this.rightButtonLayout = rightButtonLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewPagerDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewPagerDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that attaching happens only through the flag. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_view_pager_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewPagerDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, and only the first missing view is reported. For example, if
    // both left_button and title are absent, the break fires at left_button and title is never
    // checked.
    missingId: {
      id = R.id.additional_menu_layout;
      RelativeLayout additionalMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalMenuLayout == null) {
        break missingId;
      }

      id = R.id.description_1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description_2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.guidelines_text_end;
      Guideline guidelinesTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesTextEnd == null) {
        break missingId;
      }

      id = R.id.guidelines_text_start;
      Guideline guidelinesTextStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesTextStart == null) {
        break missingId;
      }

      id = R.id.left_button;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.left_button_image;
      ImageView leftButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonImage == null) {
        break missingId;
      }

      id = R.id.left_button_layout;
      LinearLayout leftButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonLayout == null) {
        break missingId;
      }

      id = R.id.middle_button;
      TextView middleButton = ViewBindings.findChildViewById(rootView, id);
      if (middleButton == null) {
        break missingId;
      }

      id = R.id.middle_button_image;
      ImageView middleButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (middleButtonImage == null) {
        break missingId;
      }

      id = R.id.middle_button_layout;
      LinearLayout middleButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleButtonLayout == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_button_image;
      ImageView rightButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonImage == null) {
        break missingId;
      }

      id = R.id.right_button_layout;
      LinearLayout rightButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout. The
      // constructor argument order must match the parameter list exactly, because all the
      // TextViews share one type and a swap would still compile.
      return new LayoutViewPagerDashboardBinding((RelativeLayout) rootView, additionalMenuLayout,
          description1, description2, guidelinesTextEnd, guidelinesTextStart, leftButton,
          leftButtonImage, leftButtonLayout, middleButton, middleButtonImage, middleButtonLayout,
          rightButton, rightButtonImage, rightButtonLayout, title);
    }
    // The id still holds the failed lookup, and its resource name is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
