/*
 * Handles the MFA screen's clicks, with the action picked by the variant given at construction.
 * Variant 0 resets the OTP entry and opens the OTP dialog fragment, variant 1 delegates to the
 * activity's verify handler, and any other value opens the feedback dialog.
 */
package app.login.listeners;

import android.os.Bundle;
import android.view.View;

import app.forms.UiHelper;
import app.handlers.FeedbackDialogFragment;
import app.login.ui.MfaFragment;
import app.network.ModelTaskHelper;

import com.calvodex.sdp.login.MFAActivity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MfaClickListener implements View.OnClickListener {
    public final int variant;
    public final MFAActivity activity;

    public MfaClickListener(MFAActivity mFAActivity, int i) {
        this.variant = i;
        this.activity = mFAActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MFAActivity activity = this.activity;
        switch (this.variant) {
            case 0:
                // The OTP input held in the view model's transaction data is cleared, and the
                // focused view and keyboard are released, before the dialog is shown.
                ModelTaskHelper.clearOtpInput(activity.getMfaViewModel().transactionLiveData);
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
                activity.getUiUtils().hideKeyboard(activity);
                // One MfaFragment is created lazily and kept in otpWatcher, so later clicks reuse
                // the same instance; the isAdded check stops it being shown a second time while it
                // is already added.
                if (activity.otpWatcher == null) {
                    activity.otpWatcher = new MfaFragment();
                }
                Fragment otpFragment = activity.otpWatcher;
                Intrinsics.checkNotNull(otpFragment);
                if (!otpFragment.isAdded()) {
                    DialogFragment otpDialog = activity.otpWatcher;
                    Intrinsics.checkNotNull(otpDialog);
                    otpDialog.show(activity.getSupportFragmentManager(), MfaFragment.TAG);
                    return;
                }
                return;
            case 1:
                activity.onVerifyClicked();
                return;
            default:
                FeedbackDialogFragment feedbackDialogFragment = new FeedbackDialogFragment();
                Bundle bundle = new Bundle();
                // The feedback dialog gets a flag argument and is shown under its class's simple
                // name as the tag.
                bundle.putBoolean("is_show_feedback_and_rate_us", true);
                feedbackDialogFragment.setArguments(bundle);
                feedbackDialogFragment.show(activity.getSupportFragmentManager(), Reflection.getOrCreateKotlinClass(FeedbackDialogFragment.class).getSimpleName());
                return;
        }
    }
}
