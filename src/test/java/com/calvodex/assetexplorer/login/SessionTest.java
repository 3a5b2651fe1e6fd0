/*
 * Covers the end of a session: logging out from settings, the forced logout once the server has
 * expired its sessions, and the launcher shortcuts in each state. serverTakes calls the stub
 * server directly with a token to tell whether the server still holds that session, and
 * assertLoggedOutTo checks that the screen which followed is login with the expected message, and
 * that the logged-in flag and token were cleared. An RxJava error handler installed before each
 * test and removed after it collects errors from the app's Rx callbacks into crashes, which the
 * forced-logout test requires to stay empty.
 */
package com.calvodex.assetexplorer.login;

import static com.calvodex.assetexplorer.assets.AssetSteps.logOut;
import static com.calvodex.assetexplorer.assets.AssetSteps.openRow;
import static com.calvodex.assetexplorer.assets.AssetSteps.pullToRefresh;
import static com.calvodex.assetexplorer.assets.AssetSteps.searchScreen;
import static com.calvodex.assetexplorer.assets.AssetSteps.submit;
import static com.calvodex.assetexplorer.assets.AssetSteps.tap;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.assertShows;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.tapAssetCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import com.calvodex.assetexplorer.MainActivityKotlin;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.login.view.LoginActivityKotlin;
import com.calvodex.assetexplorer.searchasset.view.SearchAssetActivityKotlin;
import io.reactivex.plugins.RxJavaPlugins;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.Launch;
import start.ProgramA;
import stubs.assetserver.AssetServer;

/** A27 log out from settings, A28 forced logout when the session ends, A31 the launcher shortcuts of each state. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private AssetServer server;

    /** Errors the app's Rx callbacks threw; on a phone each one ends the app. */
    private final List<Throwable> crashes = new ArrayList<>();

    /**
     * Installed before each test so that Rx errors land in crashes instead of going to RxJava's
     * default handling.
     */
    @Before
    public void startServer() {
        server = AssetServer.start();
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void stopServer() {
        // Passing null restores RxJava's default handling, so later tests are not collected into
        // this list.
        RxJavaPlugins.setErrorHandler(null);
        server.stop();
    }

    /** Whether the server still takes the token (asks it for the asset list). */
    private boolean serverTakes(String token) throws Exception {
        // Any response other than 200 counts as the token being refused.
        HttpURLConnection call = (HttpURLConnection) new URL(server.baseUrl() + "api/v3/assets").openConnection();
        call.setRequestProperty("AUTHTOKEN", token);
        try {
            return call.getResponseCode() == 200;
        } finally {
            // In finally, so the connection is released even when reading the response code
            // throws.
            call.disconnect();
        }
    }

    private static void assertLoggedOutTo(Activity screen, int message) {
        assertNotNull("a screen followed", screen);
        assertEquals(LoginActivityKotlin.class, screen.getClass());
        // Settling first lets the login screen show the message it was started with.
        Launch.settle();
        assertShows(screen, screen.getString(message));
        assertFalse(AssetApplication.instance.isLoggedIn);
        // The token is cleared to an empty string, not left as it was.
        assertEquals("", AssetApplication.instance.getAuthToken());
    }

    @Test
    public void logOutFromSettingsEndsTheSessionOnTheServer() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        // Read before logging out, since logging out clears the token in the app.
        String token = AssetApplication.instance.getAuthToken();
        // Proven live first, so the later false result can only come from the logout.
        assertTrue(serverTakes(token));

        assertLoggedOutTo(logOut(main), R.string.logged_out_sucess);
        assertFalse("session ended on the server", serverTakes(token));
    }

    @Test
    public void serversBefore6731AreNotAskedToLogOut() throws Exception {
        // 6730 is one below 6731: the app still logs out locally, but the server keeps the
        // session.
        server.settings.buildNumber = "6730";
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        String token = AssetApplication.instance.getAuthToken();

        assertLoggedOutTo(logOut(main), R.string.logged_out_sucess);
        assertTrue("no logout call on an old server", serverTakes(token));
    }

    /** The screen the app asks for once the screen just opened has heard back from the server. */
    private static Activity afterward() throws Exception {
        // Lets the reply that ends the session reach the screen; then waits up to 100 ms for the
        // screen it starts.
        Launch.settle();
        return Launch.next(Duration.ofMillis(100));
    }

    /** Every screen that calls the server sends the technician back to login, with its message, once the session has ended. */
    @Test
    public void endedSessionSendsEachScreenBackToLogin() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        Activity all = tapAssetCard(main, R.id.right_button_layout);
        Launch.settle();
        // Expired after the all-assets screen has loaded, so only the refresh meets the ended
        // session.
        server.expireSessions();
        pullToRefresh(all.findViewById(R.id.all_asset_refresh_layout));
        Activity login = afterward();
        assertLoggedOutTo(login, R.string.activity_login_session_expired);

        // Each round logs in again from the login screen it was sent to.
        Activity search = searchScreen(ProgramA.logIn(login, "administrator", "administrator"));
        server.expireSessions();
        submit(search, "WS");
        login = afterward();
        assertLoggedOutTo(login, R.string.activity_login_session_expired);

        search = searchScreen(ProgramA.logIn(login, "administrator", "administrator"));
        submit(search, "SRV-APP-01");
        // Expired after the results arrive, so only opening the row meets the ended session.
        server.expireSessions();
        openRow(search.findViewById(R.id.rv_search_asset), "SRV-APP-01");  // workstation details and its software tab
        // The details screen sends the technician to login once, and its software tab does so
        // again after the delay below, so the check runs twice.
        login = afterward();
        assertLoggedOutTo(login, R.string.activity_login_session_expired);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // the software tab asks too, half a second in
        login = afterward();
        assertLoggedOutTo(login, R.string.activity_login_session_expired);

        main = ProgramA.logIn(login, "administrator", "administrator");
        Launch.settle();
        server.expireSessions();
        tap(main.findViewById(R.id.btn_web_rdb));
        login = afterward();
        assertLoggedOutTo(login, R.string.activity_login_session_expired);
        // Ending the session from every one of these screens must not throw from an Rx callback.
        assertEquals("the app did not crash", List.of(), crashes);
    }

    /**
     * Returns the ids of the app's dynamic shortcuts in the order the ShortcutManager lists them.
     */
    private static List<String> shortcutIds(Activity screen) {
        List<String> ids = new ArrayList<>();
        for (ShortcutInfo s : screen.getSystemService(ShortcutManager.class).getDynamicShortcuts()) ids.add(s.getId());
        return ids;
    }

    @Test
    public void launcherShortcutsFollowTheLoginState() throws Exception {
        Activity login = ProgramA.loginScreen(server);
        // Logged out, the launcher offers only the login shortcut.
        assertEquals(List.of("login"), shortcutIds(login));

        Activity main = ProgramA.logIn(login, "administrator", "administrator");
        Launch.settle();
        assertEquals(List.of("search_asset", "scan_asset", "add_asset"), shortcutIds(main));
        // Index 0 is search_asset, per the order asserted just above.
        ShortcutInfo searchShortcut = main.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0);
        // The shortcut's intent opens the main screen, which then starts search on its own.
        Activity shortcutMain = Launch.start(searchShortcut.getIntent());
        assertEquals(MainActivityKotlin.class, shortcutMain.getClass());
        Activity search = Launch.next(Duration.ofMillis(100));
        assertNotNull("the shortcut opened search", search);
        assertEquals(SearchAssetActivityKotlin.class, search.getClass());

        // Logging out returns the shortcuts to the single login entry.
        login = logOut(main);
        assertEquals(List.of("login"), shortcutIds(login));
    }
}
