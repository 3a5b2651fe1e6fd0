/*
 * Dialog that asks for a link, an image address or a table size and hands the entry to
 * linkListener. onCreate reads the settings from the fragment arguments. onCreateDialog inflates
 * two text fields and sets them up for table or link input. onStart, which runs once the dialog
 * exists, replaces the positive button's click handling. In table mode each field takes one digit;
 * otherwise the first field's hint is the message, and the second field is hidden for "image_link"
 * and shown with its own hint for other types. The binding is held from onCreateDialog until
 * onDestroyView clears it.
 */
package app.richtext.editor;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.fensaza.views.richtext.MEMCopyPasteRestrictionTextInputEditText;

import java.util.Arrays;

import app.forms.DispatchClickListener;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import app.richtext.databinding.InsertLinkDialogBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog for inserting links, images, or tables into the rich text editor.
 */
public final class InsertLinkDialog
        extends DialogFragment {

    /**
     * Required in every mode; onCreate throws if the argument is missing.
     */
    public String title;

    /**
     * Required outside table mode and left null in it; InputConfirmAction and onCreateDialog throw
     * if they read it while null.
     */
    public String inputType;

    public String message;

    public String helperText;

    /**
     * Optional, like errorMessage and helperText: null when the argument is absent or in table
     * mode.
     */
    public String validationPattern;

    public String errorMessage;

    /**
     * Receives input type, text and title when InputConfirmAction accepts the entry; may be null,
     * in which case nothing is inserted.
     */
    public LinkInsertHandler linkListener;

    /**
     * Set only once all five child views are found in onCreateDialog, and cleared in
     * onDestroyView.
     */
    public InsertLinkDialogBinding binding;

    public boolean isTableInput = false;

    public boolean restrictCopyPaste = false;

    /**
     * When true, onStart marks the dialog window secure.
     */
    public boolean restrictScreenCapture = false;

    public kotlin.jvm.functions.Function2 pendingCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 2 is DialogFragment.STYLE_NO_FRAME; theme 0 keeps the default theme.
        setStyle(2, 0);

        BaseBundle bundle = getArguments();
        // Each flag falls back to false when there are no arguments or the key is absent.
        boolean tableInput = bundle != null ? bundle.getBoolean("table_row_column_input") : false;
        this.isTableInput = tableInput;

        BaseBundle bundle2 = getArguments();
        String title = bundle2 != null ? bundle2.getString("title") : null;
        // The title is checked before the mode split, so it is mandatory for table input too.
        if (title == null) {
            throw new IllegalArgumentException("Dialog title cannot be null.");
        }
        this.title = title;

        BaseBundle bundle3 = getArguments();
        boolean copyPaste = bundle3 != null ? bundle3.getBoolean("is_need_to_restrict_copy_paste_option", false) : false;
        this.restrictCopyPaste = copyPaste;

        BaseBundle bundle4 = getArguments();
        boolean screenCapture = bundle4 != null ? bundle4.getBoolean("is_need_to_restrict_screen_restriction_option", false) : false;
        this.restrictScreenCapture = screenCapture;

        // Table mode skips the text settings, leaving inputType, message, pattern, error message
        // and helper text null.
        if (!this.isTableInput) {

            BaseBundle bundle5 = getArguments();
            String inputType = bundle5 != null ? bundle5.getString("input_type") : null;
            if (inputType == null) {
                throw new IllegalArgumentException("Input type cannot be null.");
            }
            this.inputType = inputType;

            BaseBundle bundle6 = getArguments();
            String message = bundle6 != null ? bundle6.getString("message") : null;
            if (message == null) {
                throw new IllegalArgumentException("Dialog message cannot be null.");
            }
            this.message = message;

            BaseBundle bundle7 = getArguments();
            String pattern = bundle7 != null ? bundle7.getString("pattern_to_validate") : null;
            this.validationPattern = pattern;

            BaseBundle bundle8 = getArguments();
            String errorMessage = bundle8 != null ? bundle8.getString("error_message") : null;
            this.errorMessage = errorMessage;

            BaseBundle bundle9 = getArguments();
            String helperText = bundle9 != null ? bundle9.getString("helper_text") : null;
            this.helperText = helperText;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view tree.
        this.binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Everything below applies only when the dialog is an AlertDialog. The window flags are set only
        // if that dialog has a window.
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            // The button was built with a null listener. Setting one directly on the button
            // replaces AlertDialog's own handling, so pressing it no longer dismisses the dialog
            // by itself. Clicks go to DispatchClickListener with selector 9.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DispatchClickListener(this, 9));
            if (this.restrictScreenCapture) {
                // Block screenshots and screen recording of the dialog
                Window window = alertDialog.getWindow();
                if (window != null) {
                    // 8192 is WindowManager.LayoutParams.FLAG_SECURE, passed as both value and
                    // mask so only that flag changes.
                    window.setFlags(8192, 8192);
                }
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent, since the builder attaches it as the dialog's view.
        View view = LayoutInflater.from(getContext()).inflate(2131493138, null, false);
        // missingId always holds the ID being looked up, so if a lookup returns null the exception
        // below names that view.
        int missingId = 2131296671;
        MEMCopyPasteRestrictionTextInputEditText firstInput =
                (MEMCopyPasteRestrictionTextInputEditText) ViewBindings.findChildViewById(view, 2131296671);
        if (firstInput != null) {
            missingId = 2131296672;
            MEMCopyPasteRestrictionTextInputEditText secondInput =
                    (MEMCopyPasteRestrictionTextInputEditText) ViewBindings.findChildViewById(view, 2131296672);
            if (secondInput != null) {
                missingId = 2131297001;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131297001);
                if (container != null) {
                    missingId = 2131297590;
                    TextInputLayout firstLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297590);
                    if (firstLayout != null) {
                        missingId = 2131297591;
                        TextInputLayout secondLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297591);
                        if (secondLayout != null) {
                            // Reached only when all five child views exist.
                            this.binding = new InsertLinkDialogBinding((LinearLayout) view, firstInput, secondInput,
                                    container, firstLayout, secondLayout);

                            // Copy-paste restriction is applied to both fields in every mode.
                            firstInput.setCopyPasteRestricted(this.restrictCopyPaste);
                            ((MEMCopyPasteRestrictionTextInputEditText) this.binding.secondInput).setCopyPasteRestricted(this.restrictCopyPaste);

                            if (this.isTableInput) {
                                // Table mode uses fixed resource hints and no helper text on
                                // either field.
                                TextInputLayout firstInputLayout = (TextInputLayout) this.binding.firstLayout;
                                firstInputLayout.setHint(firstInputLayout.getContext().getString(2131887304));
                                firstInputLayout.setHelperTextEnabled(false);
                                TextInputLayout secondInputLayout = (TextInputLayout) this.binding.secondLayout;
                                secondInputLayout.setHint(secondInputLayout.getContext().getString(2131887303));
                                secondInputLayout.setHelperTextEnabled(false);

                                // Both fields accept a single digit only
                                ((MEMCopyPasteRestrictionTextInputEditText) this.binding.firstInput).setInputType(InputType.TYPE_CLASS_NUMBER);
                                TextView firstText = (MEMCopyPasteRestrictionTextInputEditText) this.binding.firstInput;
                                InputFilter[] firstFilters = firstText.getFilters();
                                Intrinsics.checkNotNullExpressionValue(firstFilters, "getFilters(...)");
                                InputFilter.LengthFilter firstLengthFilter = new InputFilter.LengthFilter(1);
                                int firstCount = firstFilters.length;
                                // copyOf grows the array by one, so the existing filters stay and
                                // the LengthFilter(1) goes last.
                                InputFilter[] newFirstFilters = Arrays.copyOf(firstFilters, firstCount + 1);
                                newFirstFilters[firstCount] = firstLengthFilter;
                                firstText.setFilters(newFirstFilters);

                                ((MEMCopyPasteRestrictionTextInputEditText) this.binding.secondInput).setInputType(InputType.TYPE_CLASS_NUMBER);
                                TextView secondText = (MEMCopyPasteRestrictionTextInputEditText) this.binding.secondInput;
                                InputFilter[] secondFilters = secondText.getFilters();
                                Intrinsics.checkNotNullExpressionValue(secondFilters, "getFilters(...)");
                                InputFilter.LengthFilter secondLengthFilter = new InputFilter.LengthFilter(1);
                                int secondCount = secondFilters.length;
                                InputFilter[] newSecondFilters = Arrays.copyOf(secondFilters, secondCount + 1);
                                newSecondFilters[secondCount] = secondLengthFilter;
                                secondText.setFilters(newSecondFilters);
                            } else {
                                String message = this.message;
                                if (message == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("message");
                                    throw null;
                                }
                                String helperText = this.helperText;
                                TextInputLayout firstInputLayout = (TextInputLayout) this.binding.firstLayout;
                                firstInputLayout.setHint(message);
                                // Helper text is shown only when the arguments supplied one.
                                firstInputLayout.setHelperTextEnabled(helperText != null);
                                firstInputLayout.setHelperText(helperText);

                                String inputType = this.inputType;
                                if (inputType == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("inputType");
                                    throw null;
                                }
                                // Visibility 8 is View.GONE, so image links use one field. Other
                                // types show the second field (0 is View.VISIBLE) with a resource
                                // hint and helper text.
                                if (inputType.equals("image_link")) {
                                    ((TextInputLayout) this.binding.secondLayout).setVisibility(8);
                                } else {
                                    TextInputLayout secondInputLayout = (TextInputLayout) this.binding.secondLayout;
                                    secondInputLayout.setHint(secondInputLayout.getContext().getString(2131887651));
                                    secondInputLayout.setHelperTextEnabled(true);
                                    secondInputLayout.setHelperText(secondInputLayout.getContext().getString(2131887100));
                                    secondInputLayout.setVisibility(0);
                                }
                            }

                            // The second argument is a theme resource for the dialog.
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), 2131951999);
                            String title = this.title;
                            if (title == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("title");
                                throw null;
                            }
                            builder.setTitle(title);
                            builder.setView((LinearLayout) this.binding.root);

                            // Both buttons start with null listeners. The negative one keeps
                            // AlertDialog's default of dismissing, and the positive one is rewired
                            // in onStart.
                            builder.setPositiveButton(android.R.string.ok, null);
                            builder.setNegativeButton(android.R.string.cancel, null);

                            Dialog dialog = builder.create();
                            // Touches outside the dialog do not cancel it.
                            dialog.setCanceledOnTouchOutside(false);
                            return dialog;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message uses the resource name of missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
