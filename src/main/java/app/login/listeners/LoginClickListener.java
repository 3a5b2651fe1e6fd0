/*
 * Routes a click on a LoginActivity view to one of the activity's actions, chosen by the mode
 * fixed at construction. Mode 0 opens a feedback dialog and mode 3 shows the auth fragment. Modes
 * 1 and 2 both launch SAML login, and modes 4 and 5 both show the domain dialog. Any other mode
 * either submits the login directly or shows the custom-tab dialog, depending on the app
 * delegate's flag.
 */
package app.login.listeners;

import android.os.Bundle;
import android.view.View;

import com.calvodex.sdp.login.LoginActivity;

import app.handlers.FeedbackDialogFragment;

/**
 * OnClickListener for LoginActivity's views; the mode selects the action.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                FeedbackDialogFragment feedbackDialogFragment = new FeedbackDialogFragment();
                Bundle bundle = new Bundle();
                // This argument tells FeedbackDialogFragment to include its feedback-and-rate-us
                // option. The dialog is tagged with its Kotlin simple class name.
                bundle.putBoolean("is_show_feedback_and_rate_us", true);
                feedbackDialogFragment.setArguments(bundle);
                feedbackDialogFragment.show(activity.getSupportFragmentManager(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeedbackDialogFragment.class).getSimpleName());
                break;
            case 1:
                activity.launchSamlLogin();
                break;
            case 2:
                activity.launchSamlLogin();
                break;
            case 3:
                activity.showAuthFragment();
                break;
            case 4:
                activity.showDomainDialog();
                break;
            case 5:
                activity.showDomainDialog();
                break;
            default:
                // When custom-tab login is enabled, the dialog is shown instead, and this click
                // starts no login request.
                if (!activity.getAppDelegate().isCustomTabLoginEnabled()) {
                    activity.submitLogin();
                    break;
                } else {
                    activity.showCustomTabDialog();
                    break;
                }
        }
    }
}
