/*
 * Tests biometric unlock of the app lock with Robolectric's biometric shadows.
 * lockedWithBiometricsAndBack builds the common starting point: a phone with a fingerprint sensor,
 * a logged-in user, the lock on with the PIN, biometrics switched on and confirmed through a
 * successful prompt, and the main screen left for a second and come back to. lockScreenOver
 * returns two ForResult handles: index 1 holds the AuthenticationActivity, and the tests answer it
 * before reading index 0's result code and answering index 0. The test without a fingerprint
 * service builds its own setup, with no biometrics enrolled, and checks where agreeing to add
 * biometrics leads.
 */
package com.zoho.authentication;

import static com.calvodex.assetexplorer.enhancesecurity.LockSteps.PIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.dashboard.AssetDashboardFragmentKotlin;
import com.calvodex.assetexplorer.enhancesecurity.AEAppLockUtils;
import com.calvodex.assetexplorer.enhancesecurity.LockSteps;
import com.calvodex.assetexplorer.enhancesecurity.LockSteps.ForResult;
import com.zoho.authentication.activities.AuthenticationActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import start.Launch;
import start.ProgramA;
import stubs.assetserver.AssetServer;

/**
 * C9, biometric unlock through the app-lock library on Robolectric's biometric prompt (the phone's
 * sensor stand-in): with biometrics turned on, the lock screen asks for them and a recognised finger
 * unlocks; choosing the passcode instead falls back to the PIN. On a phone without a fingerprint
 * service and no biometrics enrolled, agreeing to add them opens the security settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BiometricUnlockTest {
    /**
     * A new asset server for each test, started in start and stopped in stop.
     */
    private AssetServer server;

    @Before
    public void start() {
        server = AssetServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** On a phone with a fingerprint sensor, logged in, the lock on with the PIN and biometrics, locking at once; returns the main screen, left and come back to. */
    private Activity lockedWithBiometricsAndBack() throws Exception {
        LockSteps.phoneWithFingerprintSensor();
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        Activity appLock = LockSteps.openAppLockSettings(main);
        LockSteps.turnLockOn(appLock, PIN);
        // Turning on the biometric switch opens a screen for a result. The prompt is passed, and
        // setup.answer then hands that screen's result back to the settings.
        appLock.findViewById(R.id.switch_biometric).performClick();
        ForResult setup = ForResult.opened(appLock);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Launch.settle();
        setup.answer();
        assertTrue(AEAppLockUtils.INSTANCE.isAppLockEnabledWithFingerPrint());
        // Closing the settings returns to the main screen before it is left and come back to.
        appLock.finish();
        LockSteps.awayFor(main, Duration.ofSeconds(1));
        return main;
    }

    @Test
    public void aRecognisedFingerUnlocks() throws Exception {
        Activity main = lockedWithBiometricsAndBack();
        ForResult[] lock = LockSteps.lockScreenOver(main);
        assertEquals(AuthenticationActivity.class, lock[1].screen.getClass());
        // The lock screen must have raised a biometric prompt by itself, without any user action.
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Launch.settle();
        lock[1].answer();
        // The inner screen's answer gave the outer one RESULT_OK; answering it then returns to the
        // main screen.
        assertEquals(Activity.RESULT_OK, lock[0].resultCode());
        lock[0].answer();
        // Unlocking must leave the dashboard fragment in the main frame.
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.frame) instanceof AssetDashboardFragmentKotlin);
    }

    @Test
    public void choosingThePasscodeFallsBackToThePin() throws Exception {
        Activity main = lockedWithBiometricsAndBack();
        ForResult[] lock = LockSteps.lockScreenOver(main);
        // A user-cancel error with the text "Use passcode" makes the lock screen fall back to the
        // PIN.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Use passcode");
        Launch.settle();
        lock[1].answer();
        // The PIN screen is expected to be opened by the outer lock screen, not by the
        // authentication activity.
        ForResult pin = ForResult.opened(lock[0].screen);
        LockSteps.typePin(pin.screen, PIN);
        LockSteps.waitPastMessage();
        pin.answer();
        assertEquals(Activity.RESULT_OK, lock[0].resultCode());
        // Falling back to the PIN once leaves biometric unlock turned on.
        assertTrue(AEAppLockUtils.INSTANCE.isAppLockEnabledWithFingerPrint());
    }

    @Test
    public void withoutAFingerprintServiceAddingBiometricsOpensTheSecuritySettings() throws Exception {
        // With the fingerprint service unavailable and the manager reporting none enrolled, the
        // app cannot use biometrics on this phone.
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false);
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        Activity appLock = LockSteps.openAppLockSettings(main);
        LockSteps.turnLockOn(appLock, PIN);
        appLock.findViewById(R.id.switch_biometric).performClick();
        ForResult setup = ForResult.opened(appLock);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.settle();
        // Reads the intent the setup screen started and expects the security settings action.
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, LockSteps.askedFor(setup.screen).intent.getAction());
    }
}
