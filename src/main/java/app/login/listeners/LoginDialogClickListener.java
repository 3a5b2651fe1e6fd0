package app.login.listeners;

import android.content.DialogInterface;

import app.feedback.AppticsHelper;

import com.calvodex.sdp.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button handler for the login screen's privacy consent. Variant 0 records the consent and starts
 * the usage SDK, and any other value abandons a pending logout and closes the activity.
 */
public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final LoginActivity activity;

    public LoginDialogClickListener(LoginActivity loginActivity, int i) {
        this.variant = i;
        this.activity = loginActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoginActivity activity = this.activity;
        switch (this.variant) {
            case 0:
                // The flag is set even if the handler check below throws.
                activity.getSharedPreference().setPrivacyConsentChecked(true);
                // appticsHandler must be initialised by this point, or an exception is thrown.
                if (activity.errorLogger != null) {
                    AppticsHelper.initialize(activity.getAppDelegate());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appticsHandler");
                    throw null;
                }
            default:
                activity.getSharedPreference().setLogoutPending(false);
                activity.finish();
                return;
        }
    }
}
