/*
 * Drives program A under Robolectric against a local usage server and asset server, and checks
 * what the usage SDK uploads. The usage server is started once for the class and keeps its lists
 * across both tests, so each test measures from a count taken before it acts rather than from an
 * empty server; the asset server is new for each test. The first test goes to Settings, About and
 * Rate us, sends the app to the background, relaunches, and then waits for the new session, the
 * screens and the rate-us event. The second tracks four custom events, flushes, and compares what
 * arrived with the expected list.
 */
package com.zoho.apptics.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.SettingsActivityKotlin;
import com.calvodex.assetexplorer.enhancesecurity.LockSteps;
import com.google.gson.JsonObject;
import com.zoho.apptics.Usage;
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

/** C1: program A's screens, its session and its rate-us event reach the usage server; the custom-event rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UsageTrackingTest {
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
     * Scans every recorded screen and returns true on the first whose "screen" value equals the
     * given class name.
     */
    private static boolean hasScreen(String activity) {
        for (JsonObject s : usage.screens) if (activity.equals(s.get("screen").getAsString())) return true;
        return false;
    }

    @Test
    public void screensSessionAndRateUsEventAreSentOnTheNextStart() throws Exception {
        // Taken before logging in, so the later await sees a session added by this run even though
        // the shared server may already hold sessions from the other test.
        int sessions = usage.sessions.size();
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        // Settings, About, Rate us: the store link is recorded as an event (and the store opens).
        SettingsActivityKotlin settings = LockSteps.openSettings(main);
        settings.requireView().findViewById(R.id.lay_about).performClick();
        Launch.settle();
        ((DialogFragment) settings.getChildFragmentManager().getFragments().get(0)).requireDialog()
                .findViewById(R.id.btn_rate_us).performClick();
        Usage.toBackground(main);
        // The main screen is not on the server yet while the app is only in the background; the
        // assertions after the relaunch expect it to arrive with the next start.
        assertFalse(hasScreen(main.getClass().getName()));

        Launch.launcher();
        // Waits for at least one session more than were counted at the start of the test.
        Usage.await("session", () -> usage.sessions.size() > sessions);
        assertTrue(hasScreen("com.calvodex.assetexplorer.SplashActivityKotlin"));
        assertTrue(hasScreen("com.calvodex.assetexplorer.login.view.LoginActivityKotlin"));
        assertTrue(hasScreen(main.getClass().getName()));
        // The store address arrives as the event name. The test waits for it instead of asserting
        // it, because it can reach the server after the session.
        Usage.await("rate-us event", () -> usage.events.stream().anyMatch(e ->
                "market://details?id=com.calvodex.assetexplorer".equals(e.get("event").getAsString())));
    }

    @Test
    public void customEventsAreCheckedAndGoOutUnderTheirIds() throws Exception {
        Launch.launcher();
        Launch.settle();
        // Four events are tracked, but the expected list at the end holds only two, so the other
        // two must not reach the server.
        AppticsEvents.trackCustomEvent(AppticsEvents.INSTANCE, "local_auth", "Login");
        AppticsEvents.trackCustomEvent(AppticsEvents.INSTANCE, "barcode_scan", "Scan");
        AppticsEvents.trackCustomEvent(AppticsEvents.INSTANCE, "ap_start", "Scan");
        AppticsEvents.trackCustomEvent(AppticsEvents.INSTANCE, "2scan", "Scan");
        // Counted just before the flush, so the sublist from this index on holds only what arrived
        // after it.
        int before = usage.events.size();
        com.zoho.apptics.common.Apptics.INSTANCE.flush();
        Usage.await("events", () -> usage.events.size() > before);
        Launch.settle();

        java.util.List<String> sent = new java.util.ArrayList<>();
        for (JsonObject e : usage.events.subList(before, usage.events.size())) {
            sent.add(e.get("group").getAsString() + "/" + e.get("event").getAsString());
        }
        // List equality is ordered. One entry arrives under numeric group and event ids, and
        // barcode_scan arrives under its group Scan; none of the other tracked names appear.
        assertEquals(java.util.List.of("2140983645667/2140983645983", "Scan/barcode_scan"), sent);
    }
}
