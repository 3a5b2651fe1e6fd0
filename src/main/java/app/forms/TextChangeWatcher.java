package app.forms;

import android.text.Editable;
import android.text.TextWatcher;


import app.camera.OtpBinding;
import app.login.ui.MfaFragment;
import app.pin.PinEntryDialogFragment;
import app.support.EmailValidator;

import com.calvodex.sdp.login.LoginActivity;
import com.calvodex.sdp.login.MFAActivity;
import com.calvodex.sdp.ui.OtpEditText;
import com.calvodex.sdp.ui.SuggestionTextView;
import com.google.android.material.textfield.TextInputLayout;

import databinding.LayoutBasicInfoBinding;

/**
 * The text watchers of several screens merged into one class; kind picks the owner:
 * 0 the suggestion field turns a typed address into a chip when a separator follows it,
 * 1 a text input layout drops its error, 2 the product form drops the product error,
 * 3 the PIN dialog enables its button once the PIN is long enough, 5 the login form
 * re-checks its login button, 6 the OTP screen clears its error look,
 * 7 the MFA sheet drops the backup-code error.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
    public final Object owner;

    public TextChangeWatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            case 1:
                ((TextInputLayout) this.owner).setError(null);
                return;
            case 2:
                ((TextInputLayout) ((LayoutBasicInfoBinding) this.owner).productLayout).setError(null);
                return;
            case 7:
                ((TextInputLayout) ((MfaFragment) this.owner).binding.backupCodeLayout).setError(null);
                return;
            default:
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 0:
                addTypedChip((SuggestionTextView) this.owner, s);
                return;
            case 3:
                // As on the app-lock library's own PIN screen: an entry long enough can be submitted,
                // not while a lockout runs (hintEnabled is false until its countdown ends).
                PinEntryDialogFragment dialog = (PinEntryDialogFragment) this.owner;
                dialog.inputEnabled = dialog.pinInput.getText().toString().length() >= dialog.minPinLength && dialog.hintEnabled;
                dialog.primaryButton.setEnabled(dialog.inputEnabled);
                dialog.secondaryButton.setEnabled(dialog.inputEnabled);
                return;
            case 5:
                ((LoginActivity) this.owner).updateLoginButton();
                return;
            case 6:
                MFAActivity activity = (MFAActivity) this.owner;
                OtpBinding binding = (OtpBinding) activity.getViewBinding();
                binding.errorText.setText("");
                binding.logoImage.setVisibility(4);
                binding.illustrationImage.setVisibility(0);
                OtpEditText otpInput = binding.otpInput;
                int color = otpInput.getContext().getColor(2131099878);
                otpInput.borderColor = color;
                otpInput.strokePaint.setColor(color);
                otpInput.invalidate();
                return;
            default:
                return;
        }
    }

    /** A separator typed after an address makes the address before it a chip. */
    private static void addTypedChip(SuggestionTextView view, Editable s) {
        if (!view.updateEnabled) {
            return;
        }
        if (!view.editingEnabled) {
            // The space addChipAt appends after a new chip.
            view.editingEnabled = true;
            return;
        }
        int length = s.length();
        if (length == 0 || view.trailingTextStart >= length) {
            return;
        }
        char last = s.charAt(length - 1);
        if (last != ',' && last != ' ' && last != ';') {
            return;
        }
        String typed = s.subSequence(view.trailingTextStart, length - 1).toString().trim();
        if (!EmailValidator.isValid(typed)) {
            return;
        }
        SuggestionTextView.addChipAt(view, typed, length - 1);
        view.updateTrailingTextStart();
    }
}
