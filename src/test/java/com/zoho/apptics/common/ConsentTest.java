/*
 * Checks that the usage and crash consent switches in program A's settings are reported to the
 * usage server and change what the SDK sends. The server's lastConsent holds the last consent
 * value it received. Because reports arrive asynchronously, the tests wait for an exact value (4
 * at start, 5 after crash reports are turned off, 4 again after they are turned back on, 6 after
 * statistics are turned off) rather than asserting it at once. The first test interleaves switch
 * flips with handled exceptions and a restart. The second points the SDK at an unreachable address
 * so that a consent change fails, restores the server, and expects the change with the next flush.
 */
package com.zoho.apptics.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.zoho.apptics.Usage;
import java.time.Duration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.Launch;
import start.ProgramA;
import stubs.assetserver.AssetServer;
import stubs.usageserver.UsageServer;

/** C7: the usage / crash consent switches of program A's settings reach the server and stop or resume sending. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsentTest {
    /**
     * Shared by both tests, so waits target exact consent values rather than just any change.
     */
    private static UsageServer usage;
    private AssetServer server;

    @BeforeClass
    public static void startUsageServer() {
        usage = Usage.start();
    }

    @AfterClass
    public static void stopUsageServer() {
        Usage.stop(usage);
    }

    @Before
    public void startServer() {
        server = AssetServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Clicks the switch on the given activity and settles the looper, so the switch's listener has
     * run before the caller starts waiting for the server.
     */
    private static void flip(Activity main, int switchId) {
        CompoundButton toggle = main.findViewById(switchId);
        toggle.performClick();
        Launch.settle();
    }

    @Test
    public void settingsSwitchesAreSentAndStopOrResumeReports() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        // Compares from the literal side because lastConsent can be null before any consent has
        // arrived; equals on a non-null Integer returns false for null instead of throwing.
        Usage.await("consent at start", () -> Integer.valueOf(4).equals(usage.lastConsent()));
        main.findViewById(R.id.settings).performClick();
        Launch.settle();

        flip(main, R.id.sw_share_crash);
        Usage.await("crash reports off", () -> Integer.valueOf(5).equals(usage.lastConsent()));
        AssetApplication.instance.handleException(new IllegalStateException("while crash reports are off"));
        // Absence cannot be awaited, so the test gives an upload two seconds to happen and then
        // checks that nothing arrived.
        Usage.runFor(Duration.ofSeconds(2));
        assertNull(Usage.report(usage.nonFatals, "while crash reports are off"));

        flip(main, R.id.sw_share_crash);
        Usage.await("crash reports on", () -> Integer.valueOf(4).equals(usage.lastConsent()));
        AssetApplication.instance.handleException(new IllegalStateException("after crash reports are back on"));
        Usage.await("non-fatal", () -> Usage.report(usage.nonFatals, "after crash reports are back on") != null);

        // Crash reports are back on at this point, so turning off statistics leaves crash tracking
        // alone, as the final assertion on the tracking state expects.
        flip(main, R.id.sw_share_statistics);
        Usage.await("usage statistics off", () -> Integer.valueOf(6).equals(usage.lastConsent()));
        // Counted after the statistics consent reached the server, so a session added by the
        // relaunch below would show up as a difference.
        int sessions = usage.sessions.size();
        Usage.toBackground(main);
        Launch.launcher();
        Usage.runFor(Duration.ofSeconds(3));
        assertEquals(sessions, usage.sessions.size());
        assertEquals(AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII, AppticsSettings.getTrackingState());
    }

    @Test
    public void consentThatCouldNotBeSentGoesWithTheNextSync() throws Exception {
        Launch.launcher();
        Usage.await("consent at start", () -> Integer.valueOf(4).equals(usage.lastConsent()));
        // Port 1 on the loopback address has no listener, so the upload of the status change set
        // next fails.
        System.setProperty("apptics_dc_url", "http://127.0.0.1:1");
        try {
            AppticsSettings.setTrackingStatus(AppticsTrackingState.NO_TRACKING);
            Usage.runFor(Duration.ofSeconds(1));
        } finally {
            // Restores the usage server's address even if the status call throws, so the flush
            // below and later tests reach the server again.
            usage.install();
        }
        // The failed change never arrived, so the server still holds the value from the start.
        assertTrue(Integer.valueOf(4).equals(usage.lastConsent()));

        Apptics.INSTANCE.flush();
        // The flush carries the consent that could not be sent earlier, and the server records -1.
        Usage.await("consent after the failure", () -> Integer.valueOf(-1).equals(usage.lastConsent()));
        assertFalse(AppticsSettings.getTrackingState() == AppticsTrackingState.UNKNOWN);
    }
}
