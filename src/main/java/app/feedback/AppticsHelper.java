/*
 * Wraps the Apptics SDK for the app: setup, custom events, consent-based tracking state, non-fatal
 * reporting and the in-app feedback screen. Every public entry point catches its exceptions and
 * passes them to reportException, which records them and drops any failure of its own.
 * showFeedback clears old logs, makes sure logcat capture is running, adds login and product
 * diagnostics, and then opens the feedback activity. captureLogcat starts LogFileTrimmer, which
 * calls back into trimLogFile whenever the captured file grows past its size limit.
 */
package app.feedback;

import app.core.AppStateApplication;

import android.app.Activity;
import android.content.res.Resources;
import android.hardware.SensorManager;

import com.calvodex.sdp.utils.AppDelegate;
import com.zoho.apptics.DebugLogger;
import com.zoho.apptics.analytics.AppticsEvents;
import com.zoho.apptics.common.Apptics;
import com.zoho.apptics.common.AppticsSettings;
import com.zoho.apptics.common.AppticsTrackingState;
import com.zoho.apptics.core.AppticsModule;
import com.zoho.apptics.core.di.AppticsCoreGraph;
import com.zoho.apptics.core.exceptions.ExceptionManager;
import com.zoho.apptics.crash.AppticsCrashTracker;
import com.zoho.apptics.crash.AppticsNonFatals;
import com.zoho.apptics.crash.StackTrace;
import com.zoho.apptics.feedback.AppticsFeedback;
import com.zoho.apptics.feedback.AppticsLogs;
import com.zoho.apptics.feedback.IZAShakeFeedbackManager;
import com.zoho.apptics.feedback.di.AppticsFeedbackGraph;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class AppticsHelper {
    /**
     * Application object that supplies shared preferences for the diagnostics and the external
     * cache directory for the log file.
     */
    public final AppDelegate appDelegate;
    /**
     * Static, so every helper instance shares it; it is set only after the logcat process has been
     * launched.
     */
    private static boolean logcatCaptureStarted;

    public AppticsHelper(AppDelegate appDelegate) {
        this.appDelegate = appDelegate;
    }

    public static void trackEvent(String groupName, String eventName) {
        try {
            // The SDK call takes the event name before the group name, the reverse of this
            // method's parameters.
            AppticsEvents.trackCustomEvent(AppticsEvents.INSTANCE, eventName, groupName);
        } catch (Exception e) {
            reportException(e);
        }
    }

    public static void initialize(AppStateApplication appStateApplication) {
        Intrinsics.checkNotNullParameter(appStateApplication, "application");
        try {
            Apptics.INSTANCE.getClass();
            Apptics.INSTANCE.init(appStateApplication);
            AppticsSettings.INSTANCE.getClass();
            AppticsModule.Companion.getClass();
            AppticsFeedback.INSTANCE.init(appStateApplication);
            // Applies a fixed theme resource to the SDK's screens.
            AppticsSettings.setThemeRes(2131951670);

            AppticsFeedback feedback = AppticsFeedback.INSTANCE;
            // When shake-to-feedback is on, it is turned off and the shake detector is removed
            // from the sensor manager, so shaking the device does not open feedback.
            if (feedback.isShakeEnabled()) {
                feedback.getClass();
                AppticsFeedback.disableShakeForFeedback();
                AppticsFeedbackGraph.instance.getClass();
                IZAShakeFeedbackManager value = (IZAShakeFeedbackManager) AppticsFeedbackGraph.shakeFeedbackManager.getValue();
                SensorManager sensorManager = value.sensorManager;
                if (sensorManager != null) {
                    sensorManager.unregisterListener(value.shakeDetector);
                }
                DebugLogger.logDebug(DebugLogger.INSTANCE, "AppticsFeedback - Unregistered SensorManager.");
            } else {
                feedback.getClass();
            }
        } catch (Exception e) {
            reportException(e);
        }
    }

    /**
     * Records the exception as a non-fatal with no extra data; any failure while recording is
     * swallowed, so calls from catch blocks cannot throw again.
     */
    public static void reportException(Exception exception) {
        exception.getMessage();
        try {
            AppticsNonFatals.INSTANCE.getClass();
            AppticsCrashTracker.INSTANCE.getClass();
            StackTrace.INSTANCE.getClass();
            AppticsNonFatals.recordException(exception, null);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    // Rewrites the file with a block taken from near its end
    public static final void trimLogFile(AppticsHelper appticsHelper, File file) {
        appticsHelper.getClass();

        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] bArr = new byte[999999];
            // Example: with a 1,500,000-byte file the skip lands at offset 499,999, and the read
            // fills the 999,999-byte buffer from there. The trimmer calls this only above
            // 1,000,000 bytes, so the skip count is never negative.
            fileInputStream.skip(file.length() - 1000001);
            fileInputStream.read(bArr);
            fileInputStream.close();

            // Opening the output stream truncates the file before the saved block is written back.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bArr);
            fileOutputStream.close();

            AppticsLogs.INSTANCE.getClass();
            // The rewritten file is registered again as the SDK's log file.
            AppticsLogs.setLogFile(file);
        } catch (IOException e) {
            reportException(e);
        }
    }

    public static void setTrackingState(boolean isCrashEnabled, boolean isAnalyticsEnabled) {
        try {
            AppticsSettings appticsSettings = AppticsSettings.INSTANCE;
            // Both flags give usage and crash tracking, one flag gives only that kind, and neither
            // gives NO_TRACKING; each tracking mode excludes PII.
            AppticsTrackingState state =
                    isCrashEnabled && isAnalyticsEnabled ? AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII :
                    isCrashEnabled ? AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII :
                        isAnalyticsEnabled ? AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII : AppticsTrackingState.NO_TRACKING;
            appticsSettings.getClass();
            AppticsCoreGraph.instance.getClass();
            AppticsSettings.setTrackingStatus(state);
        } catch (Exception e) {
            reportException(e);
        }
    }

    public final void showFeedback(Activity activity) {
        Resources system;
        String buildNum;
        AppStateApplication appStateApplication = this.appDelegate;
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            AppticsLogs.INSTANCE.getClass();
            // Earlier diagnostics are cleared so each feedback report starts fresh.
            AppticsLogs.clearLogs();
            captureLogcat();
            String authType = appStateApplication.getSharedPreference().getSelectedAuthType();
            if (authType != null) {
                // Added only when an auth type is stored; the SAML flag replaces the stored type
                // with a fixed label.
                AppticsLogs.addDiagnosticInfo("Login detail", "Authentication type", appStateApplication.getSharedPreference().isSamlLoginEnabled() ? "saml_auth" : authType);
            }
            AppticsLogs.addDiagnosticInfo("Login detail", "TFA enabled", appStateApplication.getSharedPreference().isTfaEnabled() ? "Yes" : "No");
            system = Resources.getSystem();
            // Uses the first locale of the system configuration, not the app's resources.
            String language = system.getConfiguration().getLocales().get(0).getLanguage();
            Intrinsics.checkNotNull(language);
            AppticsLogs.addDiagnosticInfo("Login detail", "Application language code", language);
            // A stored build number of 0 counts as unset, so a string resource is used instead.
            if (appStateApplication.getSharedPreference().getBuildNumber() == 0) {
                buildNum = activity.getString(2131887070);
            } else {
                buildNum = String.valueOf(appStateApplication.getSharedPreference().getBuildNumber());
            }
            Intrinsics.checkNotNull(buildNum);
            AppticsLogs.addDiagnosticInfo("Product detail", "Build number", buildNum);
            // Added only when pre-authentication is on, so its value is always "Yes".
            if (appStateApplication.getSharedPreference().isPreAuthEnabled()) {
                AppticsLogs.addDiagnosticInfo("Product detail", "Pre-Authentication enabled", appStateApplication.getSharedPreference().isPreAuthEnabled() ? "Yes" : "No");
            }
            AppticsFeedback feedback = AppticsFeedback.INSTANCE;
            feedback.getClass();
            AppticsFeedback.openFeedback(activity);
        } catch (Exception e) {
            reportException(e);
        }
    }

    /**
     * Starts logcat writing into a file in the external cache directory, then launches a coroutine
     * that keeps that file below 1 MB.
     */
    public final void captureLogcat() {
        // Does nothing when the external cache directory is unavailable. Only the first successful
        // call starts the logcat process and the trimmer on GlobalScope with the IO dispatcher.
        if (logcatCaptureStarted) {
            return;
        }
        File externalCacheDir = this.appDelegate.getExternalCacheDir();
        if (externalCacheDir != null) {
            File absoluteFile = externalCacheDir.getAbsoluteFile();
            if (absoluteFile != null) {
                try {
                    File filename = new File(absoluteFile, "sdp-logs.txt");
                    // execute terminal command
                    Runtime.getRuntime().exec("logcat -f " + filename.getAbsolutePath());
                    // The flag is set only after exec succeeds, so an IOException leaves it false
                    // and a later call tries again.
                    logcatCaptureStarted = true;
                    // schedule a coroutine to trim logfile
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LogFileTrimmer(filename, this, null));
                } catch (IOException e) {
                    reportException(e);
                }
            }
        }
    }
}
