/*
 * Tests the app-lock settings reached from the settings screen, on a phone with a fingerprint
 * sensor. The first test turns the lock on with a PIN, turns biometrics on through Robolectric's
 * biometric prompt, and picks a five-minute delay. It then restarts the program, checks that the
 * choices are still there, and turns the lock off again by typing the PIN. The second test checks
 * that a mismatched confirmation is refused and that cancelling leaves the lock off. ForResult
 * wraps each screen that the settings open for a result, and its answer() hands that result back
 * to the settings. AEAppLockUtils is read to check the saved lock state.
 */
package com.calvodex.assetexplorer.enhancesecurity;

import static com.calvodex.assetexplorer.enhancesecurity.LockSteps.PIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import com.calvodex.assetexplorer.MainActivityKotlin;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.enhancesecurity.LockSteps.ForResult;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBiometricPrompt;
import start.Launch;
import start.ProgramA;
import start.Screen;
import stubs.assetserver.AssetServer;

/**
 * A25, the app-lock screen reached from settings: a 4-digit PIN set up through the app-lock library,
 * biometrics turned on, the auto-lock delay picked; the choices survive a restart; turning the lock
 * off asks for the PIN. A confirmation that does not match the PIN is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLockSettingsTest {
    private AssetServer server;

    @Before
    public void start() {
        server = AssetServer.start();
        // A fingerprint sensor is set up before each test, so the biometric option is offered once
        // the lock is on.
        LockSteps.phoneWithFingerprintSensor();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pinBiometricsAndDelaySurviveARestartAndTheLockTurnsOff() throws Exception {
        Activity appLock = LockSteps.openAppLockSettings(ProgramA.loggedIn(server, "administrator", "administrator"));
        assertFalse(checked(appLock, R.id.switch_enable_app_lock));
        // The delay choices stay hidden while the lock is off.
        assertFalse(appLock.findViewById(R.id.lay_set_wait_time).isShown());

        LockSteps.turnLockOn(appLock, PIN);
        assertTrue(checked(appLock, R.id.switch_enable_app_lock));
        assertTrue(appLock.findViewById(R.id.lay_use_biometric).isShown());
        assertTrue(appLock.findViewById(R.id.lay_set_wait_time).isShown());
        // After the lock is first turned on, the delay is set to immediately.
        assertTicked(appLock, R.id.iv_immediately);

        appLock.findViewById(R.id.switch_biometric).performClick();
        // The biometric switch opens a screen for its result; the shadow prompt succeeds, and
        // answer() returns that screen's result to the settings.
        ForResult biometrics = ForResult.opened(appLock);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Launch.settle();
        biometrics.answer();
        // Success must be recorded in the lock state, not just on the switch.
        assertTrue(AEAppLockUtils.INSTANCE.isAppLockEnabledWithFingerPrint());
        assertTrue(checked(appLock, R.id.switch_biometric));

        appLock.findViewById(R.id.lay_after_5_minute).performClick();
        assertTicked(appLock, R.id.iv_after_5_minute);

        // Started anew within the five minutes: straight to the main screen, the choices still there.
        LockSteps.restart();
        Launch.launcher();
        Activity main = Launch.next(Duration.ofSeconds(2));
        assertEquals(MainActivityKotlin.class, main.getClass());
        appLock = LockSteps.openAppLockSettings(main);
        Screen.save(appLock, "a25-app-lock-after-restart");
        // After the restart the lock, biometrics and the five-minute delay all read back as they
        // were set.
        assertTrue(checked(appLock, R.id.switch_enable_app_lock));
        assertTrue(checked(appLock, R.id.switch_biometric));
        assertTicked(appLock, R.id.iv_after_5_minute);

        // Turning the lock off opens a PIN check for its result; only after the right PIN and
        // answer() are the lock and biometrics both off.
        appLock.findViewById(R.id.switch_enable_app_lock).performClick();
        ForResult pinCheck = ForResult.opened(appLock);
        LockSteps.typePin(pinCheck.screen, PIN);
        LockSteps.waitPastMessage();
        pinCheck.answer();
        assertFalse(AEAppLockUtils.INSTANCE.isAppLockEnabled());
        assertFalse(AEAppLockUtils.INSTANCE.isAppLockEnabledWithFingerPrint());
        assertFalse(checked(appLock, R.id.switch_enable_app_lock));
        assertFalse(appLock.findViewById(R.id.lay_set_wait_time).isShown());
    }

    @Test
    public void mismatchedConfirmationIsRefusedAndCancellingLeavesTheLockOff() throws Exception {
        Activity appLock = LockSteps.openAppLockSettings(ProgramA.loggedIn(server, "administrator", "administrator"));
        appLock.findViewById(R.id.switch_enable_app_lock).performClick();
        ForResult setup = ForResult.opened(appLock);
        LockSteps.typePin(setup.screen, PIN);
        // The second PIN typed is the confirmation, and 4321 does not match the PIN.
        LockSteps.typePin(setup.screen, "4321");
        assertTrue(Screen.texts(setup.screen).contains(setup.screen.getString(R.string.error_text_confirm_pin_doesnt_match)));
        assertTrue(Screen.texts(setup.screen).contains(setup.screen.getString(R.string.confirm_pin)));
        // The PIN screen stays open after the mismatch, showing the error and asking for the
        // confirmation again.
        assertFalse(setup.screen.isFinishing());

        // Cancel sends the setup screen's result back to the settings, which must leave the switch
        // off and the delay hidden.
        setup.screen.findViewById(R.id.cancel_button).performClick();
        Launch.settle();
        setup.answer();
        assertFalse(AEAppLockUtils.INSTANCE.isAppLockEnabled());
        assertFalse(checked(appLock, R.id.switch_enable_app_lock));
        assertFalse(appLock.findViewById(R.id.lay_set_wait_time).isShown());
    }

    private static boolean checked(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    /** Exactly the given delay carries the tick. */
    private static void assertTicked(Activity appLock, int tick) {
        // Goes over the four delay ticks: the chosen one must be VISIBLE and the others INVISIBLE,
        // not GONE. The resource entry name is the message, so a failure names the icon.
        for (int id : new int[] {R.id.iv_immediately, R.id.iv_after_1_minute, R.id.iv_after_5_minute, R.id.iv_after_10_minute}) {
            assertEquals(appLock.getResources().getResourceEntryName(id), id == tick ? View.VISIBLE : View.INVISIBLE,
                    appLock.findViewById(id).getVisibility());
        }
    }
}
