/*
 * Robolectric tests of the app lock. lockedWithDelay turns it on from settings with a PIN typed
 * twice, optional biometrics and a delay row, then closes settings back to the dashboard. The
 * tests then put the dashboard away with LockSteps.awayFor and check whether a lock screen was
 * asked for. lockScreenOver returns the AppLockActivity started for result over a screen together
 * with the PIN screen it opens in turn. These are answered innermost first, so each result reaches
 * its caller. The cases covered are the delay, locking at start-up, biometric unlock, a dismissed
 * permission explanation, and lockout after wrong PINs.
 */
package com.calvodex.sdp.settings;

import static com.calvodex.assetexplorer.enhancesecurity.LockSteps.ForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.SettingsB.PIN;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.calvodex.assetexplorer.enhancesecurity.LockSteps;
import com.calvodex.sdp.R;
import com.calvodex.sdp.base.AssetDashboardActivity;
import com.calvodex.sdp.login.LoginActivity;
import com.calvodex.sdp.settings.applock.AppLockActivity;
import com.calvodex.sdp.utils.AppDelegate;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import start.Launch;
import start.ProgramB;
import start.SettingsB;

/** B25: the app lock set up from the settings page (a PIN through the app-lock library, the delay), and the lock screen on resume and at the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLockTest extends ProgramB.WithServer {

    /**
     * Dashboard, settings, app lock: the switch sets up the PIN (typed twice), biometrics too when asked (on the
     * phone's sensor stand-in), then the delay row is picked; back on the dashboard.
     */
    private static Activity lockedWithDelay(Activity dashboard, int delayRow, boolean biometrics) throws Exception {
        // Both settings pages are opened from the given dashboard and later finished so that it is
        // on top again.
        Activity settings = SettingsB.open(dashboard);
        Activity appLock = SettingsB.tap(settings, R.id.settingsAppLockText);
        assertEquals(AppLockSettingsActivity.class, appLock.getClass());
        // Turning the switch on starts the PIN setup for result, and ForResult.opened captures
        // that screen so it can be answered.
        appLock.findViewById(R.id.appLockSwitch).performClick();
        ForResult setup = ForResult.opened(appLock);
        // The same PIN is typed twice, once to enter it and once to confirm it.
        SettingsB.typePin(setup.screen, PIN);
        SettingsB.typePin(setup.screen, PIN);
        LockSteps.waitPastMessage();
        // The switch is checked only after the setup screen's result is sent back to the app-lock
        // page, once waitPastMessage has run.
        setup.answer();
        assertTrue(((CompoundButton) appLock.findViewById(R.id.appLockSwitch)).isChecked());
        if (biometrics) {
            appLock.findViewById(R.id.appLockBiometricSwitch).performClick();
            setup = ForResult.opened(appLock);
            // The biometric setup screen is completed by a successful prompt session, settled and
            // answered before the switch is checked.
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            Launch.settle();
            setup.answer();
            assertTrue(((CompoundButton) appLock.findViewById(R.id.appLockBiometricSwitch)).isChecked());
        }
        ((RecyclerView) appLock.findViewById(R.id.appLockTimeoutList)).getChildAt(delayRow).performClick();
        appLock.finish();
        settings.finish();
        Launch.settle();
        // Screens recorded as started during setup are dropped here, before the caller looks for
        // the lock screen.
        LockSteps.forgetStarted();
        return dashboard;
    }

    /** The lock screen the given screen asked for, and the PIN screen it shows. */
    private static ForResult[] lockScreenOver(Activity screen) throws Exception {
        ForResult lock = ForResult.opened(screen);
        assertEquals(AppLockActivity.class, lock.screen.getClass());
        // The lock screen must be asked for with request code 95.
        assertEquals(95, lock.request.requestCode);
        // Index 0 is the lock screen and index 1 is the PIN screen that the lock screen opened for
        // result.
        return new ForResult[] {lock, ForResult.opened(lock.screen)};
    }

    @Test
    public void lockShownOnResumeAfterTheDelayWhereAWrongThenTheRightPinLeadsBack() throws Exception {
        Activity dashboard = lockedWithDelay(ProgramB.loggedIn(server), 1, false);
        // Thirty seconds away is still inside row 1's delay, so no screen is asked for.
        LockSteps.awayFor(dashboard, Duration.ofSeconds(30));
        assertNull(LockSteps.askedFor(dashboard));
        // A further two minutes away passes the delay, and the lock screen is asked for.
        LockSteps.awayFor(dashboard, Duration.ofMinutes(2));
        ForResult[] lock = lockScreenOver(dashboard);
        // A wrong PIN shows the message and keeps the PIN screen open.
        SettingsB.typePin(lock[1].screen, "1111");
        LockSteps.assertShows(lock[1].screen, "Incorrect PIN.");
        SettingsB.typePin(lock[1].screen, PIN);
        LockSteps.waitPastMessage();
        // The PIN screen is answered first, so the lock screen holds RESULT_OK before it is
        // answered to the dashboard.
        lock[1].answer();
        assertEquals(Activity.RESULT_OK, lock[0].resultCode());
        lock[0].answer();

        // Turned off, the lock no longer shows.
        Activity appLock = SettingsB.tap(SettingsB.open(dashboard), R.id.settingsAppLockText);
        // Turning the lock off also opens a screen for result. Only after that screen is answered
        // does the switch read unchecked.
        appLock.findViewById(R.id.appLockSwitch).performClick();
        ForResult off = ForResult.opened(appLock);
        off.answer();
        assertFalse(((CompoundButton) appLock.findViewById(R.id.appLockSwitch)).isChecked());
        LockSteps.awayFor(dashboard, Duration.ofMinutes(2));
        assertNull(LockSteps.askedFor(dashboard));
    }

    @Test
    public void lockedAppStartsAtTheLockScreenWhoseRightPinOpensTheDashboard() throws Exception {
        lockedWithDelay(ProgramB.loggedIn(server), 0, false);
        // The screens are destroyed so that the next start goes through the launcher, which must
        // ask for the lock itself.
        LockSteps.destroyScreens(true);
        ForResult[] lock = lockScreenOver(Launch.launcher());
        SettingsB.typePin(lock[1].screen, PIN);
        LockSteps.waitPastMessage();
        lock[1].answer();
        lock[0].answer();
        // The null check turns a missing next screen into an assertion failure rather than a
        // NullPointerException.
        Activity dashboard = Launch.next(Duration.ofMillis(10));
        assertEquals(AssetDashboardActivity.class, dashboard == null ? null : dashboard.getClass());
    }

    @Test
    public void biometricsSetUpOnThePhonesSensorUnlockTheApp() throws Exception {
        // The sensor must exist before setup, so that the biometric switch can complete in
        // lockedWithDelay.
        LockSteps.phoneWithFingerprintSensor();
        Activity dashboard = lockedWithDelay(ProgramB.loggedIn(server), 0, true);
        LockSteps.awayFor(dashboard, Duration.ofSeconds(1));
        ForResult[] lock = lockScreenOver(dashboard);
        // Here the PIN screen is opened with BIOMETRIC_REQUEST, not a plain PIN request, so a
        // successful prompt answers it.
        assertEquals(AppLockActivity.BIOMETRIC_REQUEST, lock[1].request.requestCode);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Launch.settle();
        lock[1].answer();
        assertEquals(Activity.RESULT_OK, lock[0].resultCode());
    }

    @Test
    public void aPermissionExplanationCancelledLeavesTheLockForTheNextReturn() throws Exception {
        Activity dashboard = lockedWithDelay(ProgramB.loggedIn(server), 0, false);
        // With the rationale flag set, requestPermission shows an explanation dialog first, and
        // its negative button is pressed below.
        shadowOf(dashboard.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // The launcher is registered directly on the dashboard's registry with a callback that
        // does nothing, because only the dialog matters here.
        ActivityResultLauncher<String[]> launcher = ((ComponentActivity) dashboard).getActivityResultRegistry()
                .register("camera", new ActivityResultContracts.RequestMultiplePermissions(), granted -> { });
        ((AppDelegate) RuntimeEnvironment.getApplication()).requestPermission(dashboard, Manifest.permission.CAMERA, "Camera", "To scan codes", launcher);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launch.settle();
        // Even after the explanation was cancelled, a later second away still brings up the lock,
        // which lockScreenOver asserts.
        LockSteps.awayFor(dashboard, Duration.ofSeconds(1));
        lockScreenOver(dashboard);
    }

    @Test
    public void wrongPinsLockTheEntryOutThenDisableThePinAndEndTheSession() throws Exception {
        Activity dashboard = lockedWithDelay(ProgramB.loggedIn(server), 0, false);
        LockSteps.awayFor(dashboard, Duration.ofSeconds(1));
        ForResult[] lock = lockScreenOver(dashboard);
        Activity pin = lock[1].screen;
        // Three wrong PINs in a row start the first wait.
        for (String wrong : new String[] {"1111", "1112", "1113"}) SettingsB.typePin(pin, wrong);
        LockSteps.assertShows(pin, "Too many incorrect attempts. Wait before trying again.");
        ((EditText) pin.findViewById(R.id.code)).setText(PIN);
        // During the wait the primary button stays disabled, even with the right PIN in the field.
        assertFalse(pin.findViewById(R.id.btn_primary).isEnabled());
        // Idling 31 s lets 1114 be tried. The 61 s that follow let 1115 be tried, which is the
        // fifth wrong PIN.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        SettingsB.typePin(pin, "1114");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        SettingsB.typePin(pin, "1115");
        // The PIN screen's result leaves the lock screen showing a sheet that asks the user to
        // sign in again.
        lock[1].answer();

        // The PIN is disabled: the lock screen asks to sign in again, and its confirmation ends the session.
        Fragment sheet = ((FragmentActivity) lock[0].screen).getSupportFragmentManager().findFragmentByTag("javaClass");
        // The sheet's positive button ends the session. After settling, the next screen must be
        // the login screen and the stored login flag must be false.
        sheet.requireView().findViewById(R.id.positiveButton).performClick();
        Launch.settle();
        Activity login = Launch.next(Duration.ofMillis(10));
        assertEquals(LoginActivity.class, login == null ? null : login.getClass());
        assertFalse(((AppDelegate) RuntimeEnvironment.getApplication()).getSharedPreference().isLoggedIn());
    }
}
