/*
 * Submits the login form when a text field's editor action id is 6. Both mode branches do the same
 * thing, so the mode value does not change behaviour. The method always returns false, which
 * reports the event as not consumed and leaves the text view's default handling to run.
 */
package app.login.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.calvodex.sdp.login.LoginActivity;

/**
 * Fires submitLogin() when the user taps the IME Done key.
 */
public final class ImeDoneListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final LoginActivity activity;

    public ImeDoneListener(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        LoginActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // 6 = EditorInfo.IME_ACTION_DONE
                if (actionId == 6) {
                    // Any other action id leaves the method without side effects.
                    activity.submitLogin();
                    break;
                }
                break;
            default:
                if (actionId == 6) {
                    activity.submitLogin();
                    break;
                }
                break;
        }
        return false;
    }
}
