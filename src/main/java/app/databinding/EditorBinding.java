/*
 * Holds every view of the rich-text editor screen in one object: the toolbar's formatting buttons,
 * the toolbar layout that contains them, the font-size and paragraph-style spinners, and the
 * editor web view. The constructor stores each argument in the field of the same name. getRoot
 * returns the root ConstraintLayout, so a caller gets typed access to each control without doing
 * its own lookups.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fensaza.views.richtext.RTEWebView;

/** The rich-text editor (RichEditorFragment): the formatting toolbar, its two spinners and the editor web view. */
public final class EditorBinding implements ViewBinding {
  /**
   * Root of the editor layout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * The first four buttons are the alignment controls: centre, full justify, left and right.
   */
  @NonNull
  public final AppCompatImageButton justifyCenterButton;
  @NonNull
  public final AppCompatImageButton justifyFullButton;
  @NonNull
  public final AppCompatImageButton justifyLeftButton;
  @NonNull
  public final AppCompatImageButton justifyRightButton;
  @NonNull
  public final AppCompatImageButton blockquoteButton;
  @NonNull
  public final AppCompatImageButton boldButton;
  @NonNull
  public final AppCompatImageButton unorderedListButton;
  @NonNull
  public final AppCompatImageButton indentButton;
  @NonNull
  public final AppCompatImageButton horizontalRuleButton;
  @NonNull
  public final AppCompatImageButton attachmentButton;
  @NonNull
  public final AppCompatImageButton imageButton;
  @NonNull
  public final AppCompatImageButton linkButton;
  @NonNull
  public final AppCompatImageButton sourceViewButton;
  @NonNull
  public final AppCompatImageButton italicButton;
  @NonNull
  public final AppCompatImageButton leftToRightButton;
  @NonNull
  public final AppCompatImageButton mentionButton;
  @NonNull
  public final AppCompatImageButton orderedListButton;
  @NonNull
  public final AppCompatImageButton outdentButton;
  @NonNull
  public final AppCompatImageButton rightToLeftButton;
  @NonNull
  public final AppCompatImageButton strikeThroughButton;
  @NonNull
  public final AppCompatImageButton underlineButton;
  /**
   * The text colour and highlight colour buttons; this class holds only the buttons, not any
   * chosen colour.
   */
  @NonNull
  public final AppCompatImageButton textColorButton;
  @NonNull
  public final AppCompatImageButton highlightColorButton;
  @NonNull
  public final AppCompatImageButton removeFormattingButton;
  /**
   * Container of the formatting buttons, separate from the root layout.
   */
  @NonNull
  public final LinearLayout toolbarLayout;
  /**
   * The editing surface itself, a view type from the imported rich-text library.
   */
  @NonNull
  public final RTEWebView webView;
  /**
   * Two spinners follow, font size and then paragraph style; this class sets no adapter or
   * listener on either.
   */
  @NonNull
  public final AppCompatSpinner fontSizeSpinner;
  @NonNull
  public final AppCompatSpinner paragraphStyleSpinner;

  /**
   * Twenty-four of the parameters share the type AppCompatImageButton, so the compiler cannot
   * catch two buttons passed in swapped places. Arguments must follow this exact order, which
   * matches the field order above.
   */
  public EditorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageButton justifyCenterButton,
      @NonNull AppCompatImageButton justifyFullButton,
      @NonNull AppCompatImageButton justifyLeftButton,
      @NonNull AppCompatImageButton justifyRightButton,
      @NonNull AppCompatImageButton blockquoteButton,
      @NonNull AppCompatImageButton boldButton,
      @NonNull AppCompatImageButton unorderedListButton,
      @NonNull AppCompatImageButton indentButton,
      @NonNull AppCompatImageButton horizontalRuleButton,
      @NonNull AppCompatImageButton attachmentButton,
      @NonNull AppCompatImageButton imageButton,
      @NonNull AppCompatImageButton linkButton,
      @NonNull AppCompatImageButton sourceViewButton,
      @NonNull AppCompatImageButton italicButton,
      @NonNull AppCompatImageButton leftToRightButton,
      @NonNull AppCompatImageButton mentionButton,
      @NonNull AppCompatImageButton orderedListButton,
      @NonNull AppCompatImageButton outdentButton,
      @NonNull AppCompatImageButton rightToLeftButton,
      @NonNull AppCompatImageButton strikeThroughButton,
      @NonNull AppCompatImageButton underlineButton,
      @NonNull AppCompatImageButton textColorButton,
      @NonNull AppCompatImageButton highlightColorButton,
      @NonNull AppCompatImageButton removeFormattingButton,
      @NonNull LinearLayout toolbarLayout,
      @NonNull RTEWebView webView,
      @NonNull AppCompatSpinner fontSizeSpinner,
      @NonNull AppCompatSpinner paragraphStyleSpinner) {
    // These are plain assignments with no checks; the NonNull annotations only document that no
    // argument may be null.
    this.rootLayout = rootLayout;
    this.justifyCenterButton = justifyCenterButton;
    this.justifyFullButton = justifyFullButton;
    this.justifyLeftButton = justifyLeftButton;
    this.justifyRightButton = justifyRightButton;
    this.blockquoteButton = blockquoteButton;
    this.boldButton = boldButton;
    this.unorderedListButton = unorderedListButton;
    this.indentButton = indentButton;
    this.horizontalRuleButton = horizontalRuleButton;
    this.attachmentButton = attachmentButton;
    this.imageButton = imageButton;
    this.linkButton = linkButton;
    this.sourceViewButton = sourceViewButton;
    this.italicButton = italicButton;
    this.leftToRightButton = leftToRightButton;
    this.mentionButton = mentionButton;
    this.orderedListButton = orderedListButton;
    this.outdentButton = outdentButton;
    this.rightToLeftButton = rightToLeftButton;
    this.strikeThroughButton = strikeThroughButton;
    this.underlineButton = underlineButton;
    this.textColorButton = textColorButton;
    this.highlightColorButton = highlightColorButton;
    this.removeFormattingButton = removeFormattingButton;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
    this.fontSizeSpinner = fontSizeSpinner;
    this.paragraphStyleSpinner = paragraphStyleSpinner;
  }

  /**
   * Narrows the return type from View to ConstraintLayout, which Java allows for an override, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
