/*
 * Robolectric tests of the app lock, each against a fresh stub asset server. A test logs in, turns
 * the lock on through LockSteps, then fakes leaving and coming back with awayFor, which stops the
 * screen, runs the main looper for the given time and resumes it. The lock screen and the
 * library's PIN screen it shows over itself come back as a pair of ForResult: index 0 is the lock
 * screen, index 1 the PIN screen. Results go back innermost first, because answer asserts that its
 * screen has finished, and the lock screen only finishes once the PIN screen's result has reached
 * it.
 */
package com.calvodex.assetexplorer.enhancesecurity;

import static com.calvodex.assetexplorer.enhancesecurity.LockSteps.PIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.calvodex.assetexplorer.MainActivityKotlin;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.dashboard.AssetDashboardFragmentKotlin;
import com.calvodex.assetexplorer.enhancesecurity.LockSteps.ForResult;
import com.calvodex.assetexplorer.login.view.LoginActivityKotlin;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.Launch;
import start.ProgramA;
import start.Screen;
import stubs.assetserver.AssetServer;

/**
 * A26, the lock screen: shown when the user comes back to the app once the auto-lock delay has passed
 * (and not before), and on start when it is due; the right PIN unlocks. Wrong PINs run down the
 * attempts that PinLockFragment's PIN parameters allow (one plain error, one warning, two timed
 * lockouts of 30 s and 60 s), after which the user is logged out; "log out" on it logs out too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest {
    /**
     * A new server for each test, so store changes made by one test never reach the next.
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

    @Test
    public void lockShowsOnComingBackOnlyOnceTheDelayHasPassedAndTheRightPinUnlocks() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        LockSteps.awayFor(main, Duration.ofSeconds(10));
        // askedFor gives the latest startActivityForResult request, or null, and forgets the rest,
        // so each check sees only what this return asked for.
        assertNull("no lock while it is off", LockSteps.askedFor(main));

        Activity appLock = LockSteps.openAppLockSettings(main);
        LockSteps.turnLockOn(appLock, PIN);
        // Picks the one-minute delay row before leaving the app-lock screen, so the tests below
        // compare against 60 s.
        appLock.findViewById(R.id.lay_after_1_minute).performClick();
        appLock.finish();

        // 50 s is under the 60 s delay, so nothing is asked.
        LockSteps.awayFor(main, Duration.ofSeconds(50));
        assertNull("no lock within the minute", LockSteps.askedFor(main));

        // 61 s is past the delay, so the main screen asks for the lock screen.
        LockSteps.awayFor(main, Duration.ofSeconds(61));
        ForResult[] lock = LockSteps.lockScreenOver(main);
        Screen.save(lock[1].screen, "a26-lock-screen");
        LockSteps.typePin(lock[1].screen, PIN);
        // The PIN screen shows its success message for a while before finishing; answer would fail
        // on a screen that has not finished.
        LockSteps.waitPastMessage();
        // The PIN screen's result must reach the lock screen first; only then does the lock screen
        // finish with RESULT_OK, which the next line checks.
        lock[1].answer();
        assertEquals(Activity.RESULT_OK, lock[0].resultCode());
        lock[0].answer();
        // After the lock screen's result reaches the main screen, the dashboard is still the
        // fragment in its frame.
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.frame) instanceof AssetDashboardFragmentKotlin);

        LockSteps.awayFor(main, Duration.ofSeconds(50));
        // A second 50 s away gives no lock, so the delay counts from the latest leave and not from
        // the first one.
        assertNull("unlocked: the minute counts from the new leave", LockSteps.askedFor(main));
    }

    @Test
    public void lockShowsOnStartWhenDueAndUnlockingGoesOnToTheMainScreen() throws Exception {
        // The immediate delay row, so any start or return while locked asks for the lock screen.
        LockSteps.lockedWithDelay(server, R.id.lay_immediately);

        // restart destroys every screen and builds a new application over the same storage, so the
        // lock must come from the stored preferences.
        LockSteps.restart();
        Activity splash = Launch.launcher();
        // One second of idle time lets the splash screen run far enough to ask for the lock
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ForResult[] lock = LockSteps.lockScreenOver(splash);
        LockSteps.typePin(lock[1].screen, PIN);
        LockSteps.waitPastMessage();
        lock[1].answer();
        lock[0].answer();
        // Once unlocked, the splash goes on to the main screen rather than to the login form.
        assertEquals(MainActivityKotlin.class, Launch.next(Duration.ZERO).getClass());
    }

    @Test
    public void wrongPinsRunDownToTimedLockoutsAndThenLogOut() throws Exception {
        Activity main = LockSteps.lockedWithDelay(server, R.id.lay_immediately);
        // With the immediate delay, one second away is enough to be asked for the PIN.
        LockSteps.awayFor(main, Duration.ofSeconds(1));
        ForResult[] lock = LockSteps.lockScreenOver(main);
        Activity pinScreen = lock[1].screen;

        LockSteps.typePin(pinScreen, "1111");
        // The first wrong PIN gives only the plain error, and the second gives the count of what
        // is left.
        LockSteps.assertShows(pinScreen, "Incorrect PIN.");
        LockSteps.typePin(pinScreen, "1112");
        LockSteps.assertShows(pinScreen, "Incorrect PIN. 3 attempts left.");

        LockSteps.typePin(pinScreen, "1113");
        // The third and fourth wrong PINs each start a timed lockout; assertLockedOutFor checks
        // that the button is still off 2 s before the end and back on 1 s after it.
        LockSteps.assertLockedOutFor(pinScreen, Duration.ofSeconds(30));
        LockSteps.typePin(pinScreen, "1114");
        LockSteps.assertLockedOutFor(pinScreen, Duration.ofSeconds(60));
        LockSteps.assertShows(pinScreen, "This is your last attempt.");

        // The fifth wrong PIN ends the attempts: the user is logged out with status 666 and the
        // lock is turned off.
        LockSteps.typePin(pinScreen, "1115");
        lock[1].answer();
        assertLoggedOutFrom(lock[0].screen, 666);
        assertFalse(AEAppLockUtils.INSTANCE.isAppLockEnabled());
    }

    @Test
    public void logOutOnTheLockScreenLogsOut() throws Exception {
        Activity main = LockSteps.lockedWithDelay(server, R.id.lay_immediately);
        LockSteps.awayFor(main, Duration.ofSeconds(1));
        ForResult[] lock = LockSteps.lockScreenOver(main);
        // The lock screen's own logout button takes the same path, but with status 400.
        lock[1].screen.findViewById(R.id.logout_button).performClick();
        Launch.settle();
        lock[1].answer();
        assertLoggedOutFrom(lock[0].screen, 400);
    }

    /** The lock screen logged the user out: the login form opens with the status (the task is cleared, so no result goes back). */
    private void assertLoggedOutFrom(Activity lockScreen, int status) throws Exception {
        // Lets the pending start of the login form run before the screen is read.
        Launch.settle();
        assertTrue(lockScreen.isFinishing());
        // The login form is the next screen started, and it must be there at once.
        Activity login = Launch.next(Duration.ZERO);
        assertEquals(LoginActivityKotlin.class, login.getClass());
        assertEquals(status, login.getIntent().getIntExtra("status_code", 0));
        // The login form clears the task, so the app's earlier screens do not stay under it.
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(AssetApplication.instance.isLoggedIn);
    }
}
