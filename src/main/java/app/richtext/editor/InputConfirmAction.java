/*
 * Applies a validation result to InsertLinkDialog and first hides the container view. On success
 * it clears the first field's error, passes the dialog's input type and the entered text to its
 * linkListener, and dismisses the dialog. On failure it shows an error on the first field and
 * leaves the dialog open. The validity flag and text are worked out elsewhere and fixed at
 * construction.
 */
package app.richtext.editor;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.richtext.databinding.InsertLinkDialogBinding;

public final class InputConfirmAction extends Lambda implements Function0 {
    public final InsertLinkDialog dialog;

    public final boolean isValid;

    public final String inputText;

    public InputConfirmAction(InsertLinkDialog dialog, boolean isValid, String inputText) {
        super(0);
        this.dialog = dialog;
        this.isValid = isValid;
        this.inputText = inputText;
    }

    @Override
    public final Object invoke() {

        // Each binding read is checked separately, so running this after onDestroyView has cleared the binding
        // throws instead of updating the views.
        InsertLinkDialogBinding binding = this.dialog.binding;
        Intrinsics.checkNotNull(binding);
        ((LinearLayout) binding.container).setVisibility(View.GONE);

        if (isValid) {

            InsertLinkDialogBinding binding2 = this.dialog.binding;
            Intrinsics.checkNotNull(binding2);
            ((TextInputLayout) binding2.firstLayout).setErrorEnabled(false);
            InsertLinkDialogBinding binding3 = this.dialog.binding;
            Intrinsics.checkNotNull(binding3);
            ((TextInputLayout) binding3.firstLayout).setError(null);

            LinkInsertHandler cb = this.dialog.linkListener;
            if (cb != null) {
                String inputType = this.dialog.inputType;
                // inputType is read from the arguments only outside table mode, so invoking this
                // for table input with a listener set throws here.
                if (inputType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputType");
                    throw null;
                }
                // The empty third argument reaches LinkInsertHandler as the link title.
                cb.invoke(inputType, this.inputText, "");
            }

            // Dismissal happens only on success, so an invalid entry leaves the dialog open for
            // correction.
            this.dialog.dismiss();
        } else {

            InsertLinkDialogBinding binding4 = this.dialog.binding;
            Intrinsics.checkNotNull(binding4);
            ((TextInputLayout) binding4.firstLayout).setErrorEnabled(true);
            InsertLinkDialogBinding binding5 = this.dialog.binding;
            Intrinsics.checkNotNull(binding5);
            // The error text comes from a string resource, not from the dialog's errorMessage
            // field.
            String errorText = this.dialog.getString(2131887339);
            ((TextInputLayout) binding5.firstLayout).setError(errorText);
        }

        return Unit.INSTANCE;
    }
}
