package app.richtext.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fensaza.views.richtext.MEMCopyPasteRestrictionTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The insert dialog of the rich-text editor (InsertLinkDialog): two fields with their layouts
 * (link and text, or rows and columns for a table) and the helper row.
 */
public final class InsertLinkDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final MEMCopyPasteRestrictionTextInputEditText firstInput;
  @NonNull
  public final MEMCopyPasteRestrictionTextInputEditText secondInput;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextInputLayout firstLayout;
  @NonNull
  public final TextInputLayout secondLayout;

  public InsertLinkDialogBinding(@NonNull LinearLayout root, @NonNull MEMCopyPasteRestrictionTextInputEditText firstInput,
      @NonNull MEMCopyPasteRestrictionTextInputEditText secondInput, @NonNull LinearLayout container,
      @NonNull TextInputLayout firstLayout, @NonNull TextInputLayout secondLayout) {
    this.root = root;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.container = container;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
