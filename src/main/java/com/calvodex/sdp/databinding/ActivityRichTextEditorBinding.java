/*
 * Carries typed references to the rich-text editor screen's root layout and five child views, each
 * set once in the constructor and never replaced, since every field is final.
 */
package com.calvodex.sdp.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** The rich-text editor screen: back and done buttons, title, mention toggle and the editor's container. */
public final class ActivityRichTextEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageButton backButton;
  @NonNull
  public final AppCompatImageButton doneButton;
  /**
   * The view that hosts the editor fragment; a fragment transaction needs this view's id to place
   * the editor in it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;
  @NonNull
  public final AppCompatTextView toolbarTitle;
  @NonNull
  public final MaterialTextView userMentionToggleButton;

  public ActivityRichTextEditorBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton backButton,
      @NonNull AppCompatImageButton doneButton, @NonNull FragmentContainerView fragmentContainer,
      @NonNull AppCompatTextView toolbarTitle, @NonNull MaterialTextView userMentionToggleButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.doneButton = doneButton;
    this.fragmentContainer = fragmentContainer;
    this.toolbarTitle = toolbarTitle;
    this.userMentionToggleButton = userMentionToggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
