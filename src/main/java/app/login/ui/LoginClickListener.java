/*
 * Handles clicks for three LoginFragment controls, chosen by index. Index 0 opens ScannerActivity
 * limited to the QR scan mode, 1 calls proceed, and any other value dismisses the fragment.
 */
package app.login.ui;

import android.content.Intent;
import android.view.View;

import com.calvodex.sdp.base.ScannerActivity;
import com.calvodex.sdp.login.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final int index;
    public final LoginFragment host;

    public LoginClickListener(LoginFragment loginFragment, int i) {
        this.index = i;
        this.host = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final LoginFragment loginFragment = this.host;
        switch (this.index) {
            case 0:
                ActivityHost activityHost = loginFragment.activityHost;
                // Does nothing without an activityHost. The cast throws ClassCastException if the
                // host is not a LoginActivity.
                if (activityHost != null) {
                    LoginActivity activity = (LoginActivity) activityHost;
                    Intent intent = new Intent(activity, ScannerActivity.class);
                    intent.putExtra("scanning_field_name", activity.getString(2131887518));
                    intent.putExtra("show_only_one_scan_mode", "QR_CODE_SCANNER");
                    // The result is delivered through the activity's third launcher, which handles
                    // whatever ScannerActivity returns.
                    activity.getThirdLauncher().launch(intent);
                }
                return;
            case 1:
                loginFragment.proceed();
                return;
            default:
                loginFragment.dismiss();
                return;
        }
    }
}
