package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The rich-text editor screen (RichTextEditorActivity, kind 4): back and done buttons, the
 * editor's fragment container, the title and the user-mention toggle. The views are typed as View
 * because the callers cast them.
 */
public final class MfaBinding implements ViewBinding {
  public final int kind;
  @NonNull
  private final View rootView;
  @NonNull
  public final View backButton;
  @NonNull
  public final View doneButton;
  /** The done button: the view the keyboard is hidden from when the editor's text is returned. */
  @NonNull
  public final View inputView;
  @NonNull
  public final View fragmentContainer;
  @NonNull
  public final View toolbarTitle;
  @NonNull
  public final View userMentionToggleButton;

  public MfaBinding(@NonNull View rootView, @NonNull View backButton, @NonNull View doneButton,
      @NonNull View fragmentContainer, @NonNull View toolbarTitle,
      @NonNull View userMentionToggleButton, int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.backButton = backButton;
    this.doneButton = doneButton;
    this.inputView = doneButton;
    this.fragmentContainer = fragmentContainer;
    this.toolbarTitle = toolbarTitle;
    this.userMentionToggleButton = userMentionToggleButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
