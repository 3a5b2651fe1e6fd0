package com.zoho.authentication;

import static com.calvodex.assetexplorer.enhancesecurity.LockSteps.PIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.enhancesecurity.LockSteps;
import com.calvodex.assetexplorer.enhancesecurity.LockSteps.ForResult;
import com.zoho.authentication.fragments.PinBaseFragment;
import com.zoho.authentication.model.AppAuthenticatorResult;
import com.zoho.authentication.util.AppAuthenticator;
import com.zoho.authentication.util.EncryptionUtil;
import java.time.Duration;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.Launch;
import stubs.assetserver.AssetServer;

/**
 * C8, the app-lock library's PIN as program A uses it: set up from the app-lock screen it is kept only
 * as a salted hash, and unlocking hands back the secret it guards; a lockout outlasts leaving the PIN
 * screen and the next one is twice as long; a right PIN starts the count of wrong ones afresh; turning
 * the phone keeps the PIN screen with its one dialog.
 */
@RunWith(RobolectricTestRunner.class)
// The library times lockouts with System.currentTimeMillis(): instrumented, it reads Robolectric's clock.
@Config(instrumentedPackages = "com.zoho.authentication")
public class PinLockTest {
    /**
     * Reassigned for each test, so no server state carries from one test to the next.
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
    public void pinIsKeptAsASaltedHashAndUnlockingHandsBackTheSecret() throws Exception {
        Activity main = LockSteps.lockedWithDelay(server, R.id.lay_immediately);
        String keyTag = AssetApplication.instance.getPinCodeKeyTag();
        // Reads every entry the PIN step stored under the key tag's preferences file, so the plain
        // PIN can be sought among all values.
        Map<String, ?> stored = main.getSharedPreferences(keyTag, Context.MODE_PRIVATE).getAll();
        assertFalse(stored.containsValue(PIN));
        // The stored hash must equal hashSecret of the PIN with the stored salt appended, which
        // shows the salt is kept beside the hash.
        assertEquals(EncryptionUtil.hashSecret(PIN + stored.get("saltToHashPinSaveTag")), stored.get("hashedPinSaveTag"));

        LockSteps.awayFor(main, Duration.ofSeconds(1));
        ForResult[] lock = LockSteps.lockScreenOver(main);
        // The right PIN goes to the PIN screen at index 1, not the outer one.
        LockSteps.typePin(lock[1].screen, PIN);
        LockSteps.waitPastMessage();
        assertEquals(Activity.RESULT_OK, lock[1].resultCode());
        AppAuthenticatorResult result = AppAuthenticator.getAppAuthenticatorResult(shadowOf(lock[1].screen).getResultIntent());
        // The secret handed back on unlock is the same key tag that names the preferences file.
        assertEquals(keyTag, result.getSecret());
        // The inner result is answered first, and only then does the outer screen report
        // RESULT_OK.
        lock[1].answer();
        assertEquals(Activity.RESULT_OK, lock[0].resultCode());
    }

    @Test
    public void lockoutOutlastsLeavingThePinScreenAndTheNextIsTwiceAsLong() throws Exception {
        Activity main = LockSteps.lockedWithDelay(server, R.id.lay_immediately);
        LockSteps.awayFor(main, Duration.ofSeconds(1));
        ForResult[] lock = LockSteps.lockScreenOver(main);
        // Three wrong PINs in a row are what start the first lockout here.
        for (String wrong : new String[] {"1111", "1112", "1113"}) LockSteps.typePin(lock[1].screen, wrong);
        LockSteps.assertShows(lock[1].screen, "Please wait…");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // Cancelled: the lock screen sends the app to the background; back 5 s later, still locked out.
        lock[1].screen.findViewById(R.id.cancel_button).performClick();
        Launch.settle();
        lock[1].answer();
        // The code expects this result code from the outer screen after a cancel, not RESULT_OK.
        assertEquals(95, lock[0].resultCode());
        lock[0].answer();
        LockSteps.awayFor(main, Duration.ofSeconds(5));
        lock = LockSteps.lockScreenOver(main);
        // 15 s left after 10 s on the PIN screen plus 5 s away implies a 30 s first lockout. The
        // lockout keeps counting while the app is in the background.
        LockSteps.assertLockedOutFor(lock[1].screen, Duration.ofSeconds(15));

        LockSteps.typePin(lock[1].screen, "1114");
        // One more wrong PIN gives 60 s, twice the first lockout's 30 s.
        LockSteps.assertLockedOutFor(lock[1].screen, Duration.ofSeconds(60));
    }

    @Test
    public void aRightPinStartsTheCountOfWrongOnesAfresh() throws Exception {
        Activity main = LockSteps.lockedWithDelay(server, R.id.lay_immediately);
        LockSteps.awayFor(main, Duration.ofSeconds(1));
        ForResult[] lock = LockSteps.lockScreenOver(main);
        LockSteps.typePin(lock[1].screen, "1111");
        LockSteps.typePin(lock[1].screen, "1112");
        // Two wrong PINs leave the three-attempts warning.
        LockSteps.assertShows(lock[1].screen, "Incorrect PIN. 3 attempts left.");
        LockSteps.typePin(lock[1].screen, PIN);
        LockSteps.waitPastMessage();
        lock[1].answer();
        lock[0].answer();

        LockSteps.awayFor(main, Duration.ofSeconds(1));
        lock = LockSteps.lockScreenOver(main);
        LockSteps.typePin(lock[1].screen, "1113");
        // After the right PIN, the first wrong one shows only the bare message, and cancel stays
        // enabled. The count therefore restarted from zero rather than going on to a third miss.
        LockSteps.assertShows(lock[1].screen, "Incorrect PIN.");
        assertTrue(lock[1].screen.findViewById(R.id.cancel_button).isEnabled());
        LockSteps.typePin(lock[1].screen, "1114");
        LockSteps.assertShows(lock[1].screen, "Incorrect PIN. 3 attempts left.");
    }

    @Test
    public void turningThePhoneKeepsThePinScreenWithItsOneDialog() throws Exception {
        Activity main = LockSteps.lockedWithDelay(server, R.id.lay_immediately);
        LockSteps.awayFor(main, Duration.ofSeconds(1));
        ForResult[] lock = LockSteps.lockScreenOver(main);
        // Recreation stands in for a rotation. The check below looks for the resumed,
        // non-finishing instance of the same class, because the old instance object is no longer
        // the one on screen.
        lock[1].screen.recreate();
        Launch.settle();
        assertFalse(lock[1].screen.isFinishing());
        Activity turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(a -> a.getClass() == lock[1].screen.getClass() && !a.isFinishing()).findFirst().get();
        // Exactly one PIN fragment must remain, so recreation neither drops the dialog nor adds a
        // second copy.
        assertEquals(1, turned.getFragmentManager().getFragments().stream().filter(f -> f instanceof PinBaseFragment).count());
        LockSteps.typePin(turned, PIN);
        LockSteps.waitPastMessage();
        assertEquals(Activity.RESULT_OK, shadowOf(turned).getResultCode());
    }
}
