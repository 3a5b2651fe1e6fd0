package com.calvodex.assetexplorer.enhancesecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import com.calvodex.assetexplorer.MainActivityKotlin;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.SettingsActivityKotlin;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.TestAssetApplication;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import start.Launch;
import start.ProgramA;
import start.Screen;
import stubs.assetserver.AssetServer;

/**
 * Steps of the settings and app-lock tests: the settings screen, the app-lock screen, screens started
 * for a result (the lock screen, the library's PIN and biometric screens), typing a PIN, leaving the app
 * and coming back after a while, and starting the program anew on the stored preferences.
 */
public final class LockSteps {
    public static final String PIN = "1234";

    private LockSteps() {}

    /** A phone with a fingerprint sensor holding one finger, which counts as strong biometrics; the app holds USE_FINGERPRINT. */
    public static void phoneWithFingerprintSensor() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        FingerprintManager fingerprints = app.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager sensor = Shadow.extract(fingerprints);
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
    }

    /** Taps the main screen's settings entry; returns the settings screen shown in its frame. */
    public static SettingsActivityKotlin openSettings(Activity main) {
        main.findViewById(R.id.settings).performClick();
        Launch.settle();
        return settingsShown(main);
    }

    /** The settings screen that the main screen shows. */
    public static SettingsActivityKotlin settingsShown(Activity main) {
        assertEquals(MainActivityKotlin.class, main.getClass());
        Fragment shown = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue("settings shown, not " + shown, shown instanceof SettingsActivityKotlin);
        return (SettingsActivityKotlin) shown;
    }

    /** From the main screen through settings to the app-lock screen. */
    public static Activity openAppLockSettings(Activity main) throws Exception {
        openSettings(main).requireView().findViewById(R.id.lay_enhance_security).performClick();
        Activity appLock = Launch.next(Duration.ofMillis(10));
        assertEquals(EnhanceSecurityActivity.class, appLock.getClass());
        forgetStarted();
        return appLock;
    }

    /** Turns the lock on in the app-lock screen with the given PIN, typed twice. */
    public static void turnLockOn(Activity appLock, String pin) throws Exception {
        appLock.findViewById(R.id.switch_enable_app_lock).performClick();
        ForResult setup = ForResult.opened(appLock);
        typePin(setup.screen, pin);
        typePin(setup.screen, pin);
        waitPastMessage();
        setup.answer();
        assertTrue(AEAppLockUtils.INSTANCE.isAppLockEnabled());
    }

    /** Logged in from the program's start, the lock on with the PIN and the given delay; returns the main screen. */
    public static Activity lockedWithDelay(AssetServer server, int delayRow) throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        Activity appLock = openAppLockSettings(main);
        turnLockOn(appLock, PIN);
        appLock.findViewById(delayRow).performClick();
        appLock.finish();
        forgetStarted();
        return main;
    }

    /** The lock screen that the given screen asked for, and the library's screen it shows over itself. */
    public static ForResult[] lockScreenOver(Activity screen) throws Exception {
        ForResult lock = ForResult.opened(screen);
        assertEquals(AEAppLockActivity.class, lock.screen.getClass());
        assertEquals(AEAppLockUtils.LOCK_SCREEN_REQUEST_CODE, lock.request.requestCode);
        return new ForResult[] {lock, ForResult.opened(lock.screen)};
    }

    /** Types a PIN into the library's PIN screen and taps its button. */
    public static void typePin(Activity pinScreen, String pin) {
        ((EditText) pinScreen.findViewById(R.id.et_password)).setText(pin);
        pinScreen.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void assertShows(Activity screen, String text) {
        List<String> texts = Screen.texts(screen);
        assertTrue(text + " not in " + texts, texts.contains(text));
    }

    /** The PIN button stays off while the lockout runs (for the time left), and comes back once it is over, not earlier. */
    public static void assertLockedOutFor(Activity pinScreen, Duration left) {
        assertShows(pinScreen, "Please wait…");
        ((EditText) pinScreen.findViewById(R.id.et_password)).setText(PIN);
        assertFalse(pinScreen.findViewById(R.id.next_button).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(left.minusSeconds(2));
        assertFalse(pinScreen.findViewById(R.id.next_button).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(pinScreen.findViewById(R.id.next_button).isEnabled());
    }

    /** Lets the PIN screen's success message stay its time, after which the screen answers. */
    public static void waitPastMessage() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** The user leaves the app from the given screen and comes back to it after the given time. */
    public static void awayFor(Activity activity, Duration time) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        forgetStarted();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        shadowOf(Looper.getMainLooper()).idleFor(time);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Forgets the screens asked for so far, so that the next one asked for is the one looked at. */
    public static void forgetStarted() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
        while (ReflectionHelpers.callInstanceMethod(instrumentation, "getNextStartedActivityForResult") != null) { }
    }

    /** The screen asked for last with startActivityForResult (Robolectric hands the latest first), or null; forgets the rest. */
    public static ShadowActivity.IntentForResult askedFor(Activity caller) {
        ShadowActivity.IntentForResult last = shadowOf(caller).getNextStartedActivityForResult();
        forgetStarted();
        return last;
    }

    /**
     * Destroys the screens that have finished, as Android does; Robolectric keeps them alive, and
     * AppCompat would redraw them on a night-mode change. With all, every screen goes (the process ends).
     */
    public static void destroyScreens(boolean all) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        for (Stage stage : new Stage[] {Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED}) {
            for (Activity activity : new ArrayList<>(monitor.getActivitiesInStage(stage))) {
                if (!all && !activity.isFinishing()) continue;
                if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity);
                if (stage == Stage.RESUMED || stage == Stage.PAUSED || stage == Stage.STARTED || stage == Stage.RESTARTED) {
                    instrumentation.callActivityOnStop(activity);
                }
                instrumentation.callActivityOnDestroy(activity);
            }
        }
        Launch.settle();
    }

    /**
     * Starts from a process with no screens: AppCompat's static list of live screens still names
     * those of earlier tests in this JVM, and a night-mode change would redraw them.
     */
    public static void forgetEarlierTestsScreens() {
        Set<?> delegates = ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates");
        synchronized (ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegatesLock")) {
            delegates.clear();
        }
    }

    /**
     * The program as started anew: a new Application (Robolectric's stand-in for AssetApplication)
     * over the same storage, reading the stored preferences; later screens belong to it.
     */
    public static AssetApplication restart() {
        destroyScreens(true);
        Application old = RuntimeEnvironment.getApplication();
        TestAssetApplication fresh = new TestAssetApplication();
        ReflectionHelpers.callInstanceMethod(Application.class, fresh, "attach",
                ClassParameter.from(Context.class, old.getBaseContext()));
        RuntimeEnvironment.setApplicationSupplier(() -> fresh);
        fresh.onCreate();
        forgetStarted();
        return fresh;
    }

    /** A screen started for a result, shown, whose result goes back to its caller once it finishes. */
    public static final class ForResult {
        public final Activity caller;
        public final ShadowActivity.IntentForResult request;
        public final Activity screen;

        private ForResult(Activity caller, ShadowActivity.IntentForResult request, Activity screen) {
            this.caller = caller;
            this.request = request;
            this.screen = screen;
        }

        /** Shows the screen that caller asked for last with startActivityForResult. */
        public static ForResult opened(Activity caller) throws Exception {
            ShadowActivity.IntentForResult request = askedFor(caller);
            assertNotNull(caller.getClass().getSimpleName() + " asked for no screen", request);
            Activity screen = Launch.start(request.intent);
            shadowOf(Looper.getMainLooper()).idle();
            return new ForResult(caller, request, screen);
        }

        public int resultCode() {
            return shadowOf(screen).getResultCode();
        }

        /** The screen has finished: its result goes to the caller, as Android delivers it. */
        public void answer() {
            assertTrue(screen.getClass().getSimpleName() + " has not finished", screen.isFinishing());
            shadowOf(caller).callOnActivityResult(request.requestCode, resultCode(), shadowOf(screen).getResultIntent());
            Launch.settle();
        }
    }
}
