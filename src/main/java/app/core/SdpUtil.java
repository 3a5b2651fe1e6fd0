/*
 * Concrete SessionHelper whose shown body is only a constructor; it hands the context, encrypted
 * preferences, delegate and helper objects straight to the SessionHelper constructor in the same
 * order.
 */
package app.core;

import android.content.Context;

import app.feedback.AppticsHelper;
import app.lock.AppLockManager;
import app.personalization.PersonalizationLaunchTask;

import com.calvodex.sdp.utils.AppDelegate;

public final class SdpUtil extends SessionHelper {

    public SdpUtil(Context context, EncryptedAppPreferences sharedPreference, AppDelegate appDelegate, PermissionHelper assetRepository, AppticsHelper appticsHelper, ShortcutPublisher shortcutPublisher, AppLockManager appLockManager, PersonalizationLaunchTask personalizationLaunchTask) {
        super(context, sharedPreference, appDelegate, assetRepository, appticsHelper, shortcutPublisher, appLockManager, personalizationLaunchTask);
    }
}
