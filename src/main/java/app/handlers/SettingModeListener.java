/*
 * Turns a choice in a mode group into a theme mode on the application's AppStateApplication
 * delegate; calls with isChecked false are ignored, so only the newly checked button has an
 * effect.
 */
package app.handlers;

import app.core.AppStateApplication;
import kotlin.jvm.internal.Intrinsics;
import app.widget.ModeSelectionListener;

import android.os.Build;

import com.calvodex.sdp.settings.SettingActivity;

public final class SettingModeListener implements ModeSelectionListener {
    public final SettingActivity activity;

    public SettingModeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onModeSelected(int checkedId, boolean isChecked) {
        if (isChecked) {
            // appDelegate is a late-set field of the activity, so reading it before it is assigned
            // raises the uninitialized-property exception rather than a NullPointerException.
            AppStateApplication delegate = activity.appDelegate;
            if (delegate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appDelegate");
                throw null;
            }
            // Map the checked button id to a theme mode; otherwise follow the system where supported
            int mode;
            if (checkedId == 2131296602) {
                mode = 1;
            } else if (checkedId == 2131297244) {
                mode = 2;
            } else if (Build.VERSION.SDK_INT <= 28) {
                mode = 3;
            } else {
                mode = -1;
            }
            delegate.setThemeMode(mode);
        }
    }
}
