package com.calvodex.sdp.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.lang.ref.WeakReference;

import app.auth.TokenManager;
import app.network.ConnectivityChecker;

/**
 * Program B's Application. Hilt injects it through {@link Hilt_AppDelegate}; the rest of the app
 * reaches the session token, the network check and a few install facts through it.
 */
public class AppDelegate extends Hilt_AppDelegate {

    /** The running application, set in onCreate. */
    public static AppDelegate instance;

    public TokenManager tokenManager;

    public ConnectivityChecker connectivityChecker;

    /** Text handed to the rich-text editor and the HTML it hands back. */
    public WeakReference<Object> richTextInput = new WeakReference<>(null);

    public WeakReference<Object> htmlContentRef = new WeakReference<>(null);

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public final TokenManager getTokenManager() {
        return tokenManager;
    }

    public final ConnectivityChecker getConnectivityChecker() {
        return connectivityChecker;
    }

    /** The signed-in session: its server and whether it is active. */
    public final TokenManager getSession() {
        return tokenManager;
    }

    /** The signed-in user's permissions, read from the roles stored at login. */
    public final app.core.PermissionHelper getCurrentUser() {
        return new app.core.PermissionHelper(this, getSharedPreference());
    }

    /** The server's build number, as stored from its properties at login. */
    public final int getBuildNumber() {
        return getSharedPreference().getServerBuildNumber();
    }

    /** Opens this app's page in the system settings, where denied permissions can be granted. */
    public final void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** True when the app came from Google Play. */
    public final boolean isPlayStoreInstall() {
        try {
            String installer = getPackageManager().getInstallerPackageName(getPackageName());
            return installer != null && (installer.contains("google") || installer.contains("com.android.vending"));
        } catch (Exception e) {
            return false;
        }
    }

    /** Play's in-app review needs the Play install. */
    public final boolean isPlayReviewSupported() {
        return isPlayStoreInstall();
    }

    /** Links to the other products' store pages are offered only on a store install. */
    public final boolean isStoreLinkRequired() {
        return isPlayStoreInstall();
    }

    /** The server is the customer's own (on premise) unless it is the hosted demo. */
    public final boolean isOnPremise() {
        return !getSharedPreference().getServerUrl().startsWith(getString(com.calvodex.sdp.R.string.default_server_url));
    }

    /** SAML sign-on runs in a Custom Tab when the server said it supports that. */
    public final boolean isCustomTabLoginEnabled() {
        return getSharedPreference().getPrefs().getBoolean("is_custom_tab_supported", false);
    }

    /**
     * The login screen asks for privacy consent (its dialog: accept, or leave the app) while none is recorded where
     * one is needed: no Play services, or a Chinese locale.
     */
    public final boolean shouldShowCustomTabGuide() {
        return isAppLockRequired();
    }
}
