/*
 * Holds direct references to the views of one inflated form layout, so callers reach each field,
 * chip group, image and label without repeated lookups. The static inflate method inflates the
 * layout without a parent and looks up each child by resource ID. It hands the views to the
 * constructor in its positional order, and the constructor only stores them. getRoot then returns
 * the stored root, which the caller attaches to its own container.
 */
package app.camera;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.base.SDPTextInputEditText;

/**
 * Implements the ViewBinding contract, whose only required method is getRoot; every field is
 * final, so one binding instance always refers to the same inflated views.
 */
public final class FormFieldsBinding implements ViewBinding {

  /**
   * Root of the hierarchy and the value getRoot returns; when built by inflate, every other field
   * was found by searching this view.
   */
  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final ChipGroup chipGroup;
  @NonNull public final TextInputLayout inputLayout;
  /**
   * The four edit text fields and the five input layouts are separate arguments, so each edit text
   * is tied to an input layout only by the caller's choice of IDs.
   */
  @NonNull public final SDPTextInputEditText firstEditText;
  @NonNull public final SDPTextInputEditText secondEditText;
  @NonNull public final SDPTextInputEditText thirdEditText;
  @NonNull public final SDPTextInputEditText fourthEditText;
  @NonNull public final ConstraintLayout secondaryLayout;
  @NonNull public final TextInputLayout secondInputLayout;
  @NonNull public final TextInputLayout thirdInputLayout;
  @NonNull public final TextInputLayout fourthInputLayout;
  @NonNull public final AppCompatImageView imageView;
  @NonNull public final TextInputLayout fifthInputLayout;
  @NonNull public final Toolbar toolbar;
  @NonNull public final MaterialTextView labelText;
  @NonNull public final MaterialTextView hintText;
  @NonNull public final MaterialTextView errorText;

  public FormFieldsBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup,
      @NonNull TextInputLayout inputLayout,
      @NonNull SDPTextInputEditText firstEditText,
      @NonNull SDPTextInputEditText secondEditText,
      @NonNull SDPTextInputEditText thirdEditText,
      @NonNull SDPTextInputEditText fourthEditText,
      @NonNull ConstraintLayout secondaryLayout,
      @NonNull TextInputLayout secondInputLayout,
      @NonNull TextInputLayout thirdInputLayout,
      @NonNull TextInputLayout fourthInputLayout,
      @NonNull AppCompatImageView imageView,
      @NonNull TextInputLayout fifthInputLayout,
      @NonNull Toolbar toolbar,
      @NonNull MaterialTextView labelText,
      @NonNull MaterialTextView hintText,
      @NonNull MaterialTextView errorText) {
    this.rootLayout = rootView;
    this.chipGroup = chipGroup;
    this.inputLayout = inputLayout;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.fourthEditText = fourthEditText;
    this.secondaryLayout = secondaryLayout;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthInputLayout = fourthInputLayout;
    this.imageView = imageView;
    this.fifthInputLayout = fifthInputLayout;
    this.toolbar = toolbar;
    this.labelText = labelText;
    this.hintText = hintText;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the same root object that was passed to the constructor.
    return rootLayout;
  }

  /** Inflates the loan add / return form (layout progb_sytabex_add_loan) and binds its views. */
  @NonNull
  public static FormFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root view, detached, so the
    // caller must add getRoot() to a container; layout_ attributes on the root element are not
    // applied without a parent.
    View root = inflater.inflate(R.layout.progb_sytabex_add_loan, null, false);
    // The remarks layout is fetched into a local first and is then passed as the fifthInputLayout
    // argument.
    TextInputLayout remarks = root.findViewById(R.id.progb_sytabex_remarks);
    // The cast requires the layout's root element to be a ConstraintLayout, otherwise a
    // ClassCastException is thrown here; each findViewById searches the root and all its
    // descendants.
    return new FormFieldsBinding((ConstraintLayout) root,
        root.findViewById(R.id.progb_sytabex_asset_chips),
        root.findViewById(R.id.progb_sytabex_site),
        root.findViewById(R.id.progb_sytabex_remarks_text),
        root.findViewById(R.id.progb_sytabex_return_date_text),
        root.findViewById(R.id.progb_sytabex_loan_date_text),
        root.findViewById(R.id.progb_sytabex_user_text),
        root.findViewById(R.id.progb_sytabex_assets_box),
        root.findViewById(R.id.progb_sytabex_return_date),
        root.findViewById(R.id.progb_sytabex_loan_date),
        root.findViewById(R.id.progb_sytabex_user),
        root.findViewById(R.id.progb_sytabex_asset_icon),
        remarks,
        root.findViewById(R.id.progb_sytabex_toolbar),
        root.findViewById(R.id.progb_sytabex_assets_title),
        root.findViewById(R.id.progb_sytabex_asset_placeholder),
        root.findViewById(R.id.progb_sytabex_asset_error));
  }

}
