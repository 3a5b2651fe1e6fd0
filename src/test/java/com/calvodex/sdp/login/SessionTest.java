/*
 * Checks what happens around a signed-in session. Personalization moves between the test server
 * and the device cache, launcher shortcuts and asset deep links open the right screens, and
 * sign-out happens both by the user and when the server reports the session ended. Each test signs
 * in through ProgramB, then reads app state through AppDelegate.instance (token manager, DataStore
 * repository) and the dynamic shortcut list. The server's personalization map, keyed as
 * user/preference, is seeded before sign-in. expireSessions() is called after sign-in, so the next
 * request meets an ended session.
 */
package com.calvodex.sdp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.FragmentActivity;
import app.core.AppComponent;
import app.prefs.tree.TreeNodeConverter;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;
import com.calvodex.sdp.preferences.proto.GenericTree;
import com.calvodex.sdp.utils.AppDelegate;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import start.Launch;
import start.ProgramB;
import start.Screen;

/** B27 log out from settings and on an ended session, B28 launcher shortcuts and deep links, B29 personalization sync after login. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends ProgramB.WithServer {
    /** The personalization tree the app keeps on the device (its DataStore cache). */
    private static GenericTree cachedPersonalization() throws InterruptedException {
        // Runs the repository's suspending loadTree to completion on the calling thread: the
        // lambda passes the coroutine continuation as loadTree's last argument. The result may be
        // null, which the sign-out test allows for.
        AppComponent component = (AppComponent) AppDelegate.instance.generatedComponent();
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> AppComponent.createDataStoreRepository(component).loadTree(done));
    }

    /**
     * Collects the ids of the app's dynamic shortcuts, used to check which shortcuts sign-in adds
     * and sign-out clears.
     */
    private static List<String> shortcutIds() {
        List<String> ids = new ArrayList<>();
        for (ShortcutInfoCompat s : ShortcutManagerCompat.getDynamicShortcuts(RuntimeEnvironment.getApplication())) ids.add(s.getId());
        return ids;
    }

    @Test
    public void personalizationStoredOnTheServerIsCachedAfterLogin() throws Exception {
        JsonObject saved = JsonParser.parseString("{\"assets\":{\"list_properties\":{\"filter_by\":{\"id\":\"3\",\"name\":\"Printer\"}}}}").getAsJsonObject();
        // Seeded before sign-in, since the test expects the app to fetch it while logging in.
        server.personalizations.put("administrator/mobile_global_preference", saved);

        ProgramB.loggedIn(server);
        GenericTree tree = cachedPersonalization();
        // The cached proto tree's assets node, converted back to JSON, must equal the assets
        // object the server held.
        assertEquals(saved.get("assets"), TreeNodeConverter.fromProtoTree(tree.getRootMap().get("assets")));
    }

    @Test
    public void theFilterTheAssetsListSettlesOnIsSavedToTheServer() throws Exception {
        Activity dashboard = ProgramB.loggedIn(server);
        dashboard.findViewById(R.id.allAssetsCard).performClick();
        // Opening the all-assets list makes it settle on a filter, which the test then expects to
        // find saved on the server.
        Launch.next(Duration.ofMillis(100));
        Launch.settle();
        JsonObject saved = server.personalizations.get("administrator/mobile_global_preference");
        // The filter is saved under assets.list_properties.filter_by, with asset_assets as its
        // api_plural_name.
        assertEquals("asset_assets", saved.getAsJsonObject("assets").getAsJsonObject("list_properties").getAsJsonObject("filter_by")
                .get("api_plural_name").getAsString());
        // The same value must also reach the device cache, so server and cache agree.
        assertEquals(saved.get("assets"), TreeNodeConverter.fromProtoTree(cachedPersonalization().getRootMap().get("assets")));
    }

    @Test
    public void theAddAssetShortcutOpensTheScannerInAddMode() throws Exception {
        ProgramB.loggedIn(server);
        ShortcutInfoCompat add = null;
        for (ShortcutInfoCompat s : ShortcutManagerCompat.getDynamicShortcuts(RuntimeEnvironment.getApplication()))
            if (s.getId().equals("add_asset")) add = s;

        // The shortcut's own intent is launched; the scanner it should open is read from the
        // shadow application's started-activity queue.
        Launch.start(add.getIntent());
        Intent scanner = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssetScannerActivity.class.getName(), scanner.getComponent().getClassName());
        // The test takes the add_asset value of the scan_view_mode extra as add mode.
        assertEquals("add_asset", scanner.getStringExtra("scan_view_mode"));
    }

    @Test
    public void anAssetLinkOpensThatAssetsDetails() throws Exception {
        Activity dashboard = ProgramB.loggedIn(server);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("calvodexsdp://asset_details?id=1"));
        // Resolving the custom-scheme link through the package manager checks the manifest's
        // intent filter, not just that the screen can be opened.
        ResolveInfo target = dashboard.getPackageManager().resolveActivity(link, 0);
        assertEquals(AssetDetailsActivity.class.getName(), target.activityInfo.name);

        // The resolved class is set on the intent, so the started screen is the one the filter
        // chose.
        Activity details = Launch.start(link.setClassName(dashboard, target.activityInfo.name));
        Launch.settle();
        assertTrue(Screen.texts(details).contains("PRN-HO-01"));  // asset 1
    }

    @Test
    public void anEndedSessionOnTheAssetsListOrAnAssetLinkAsksToSignInAgain() throws Exception {
        Activity dashboard = ProgramB.loggedIn(server);
        // Sessions end after sign-in, so the dashboard is already open and the next request is the
        // first to fail.
        server.expireSessions();
        dashboard.findViewById(R.id.allAssetsCard).performClick();
        Activity all = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        assertEquals("Session expired or invalid AUTHTOKEN", alertMessage(all));

        // An explicit intent to the details screen, carrying the same link, takes the deep-link
        // path with an ended session.
        Activity details = Launch.start(new Intent(Intent.ACTION_VIEW, Uri.parse("calvodexsdp://asset_details?id=1"), dashboard, AssetDetailsActivity.class));
        Launch.settle();
        assertEquals("Session expired or invalid AUTHTOKEN", alertMessage(details));
        assertTrue(Screen.texts(details).contains("Session expired or invalid AUTHTOKEN"));  // the screen says why it is empty
    }

    /** The message of the session alert (the sheet whose button logs out) the screen shows. */
    private static String alertMessage(Activity screen) {
        // The session alert is the fragment tagged javaClass; requireView throws if that fragment
        // has not built its view yet.
        View alert = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("javaClass").requireView();
        return ((TextView) alert.findViewById(R.id.messageView)).getText().toString();
    }

    @Test
    public void aTechnicianWhoMayNotAddAssetsGetsNoAddShortcut() throws Exception {
        // The guest account is the one without the right to add assets.
        ProgramB.loggedIn(server, "guest", "guest");
        assertFalse(shortcutIds().contains("add_asset"));
    }

    @Test
    public void logOutFromSettingsEndsTheSessionOnTheServer() throws Exception {
        Activity dashboard = ProgramB.loggedIn(server);
        // The token is kept before logging out so it can be tried against the server afterwards.
        String token = AppDelegate.instance.getTokenManager().getAuthToken();
        Shadows.shadowOf(dashboard).clickMenuItem(R.id.sdpSettingsMenuItem);
        Activity settings = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        settings.findViewById(R.id.settingsLogoutText).performClick();
        Launch.settle();
        // Tapping log out first shows a confirm sheet tagged logout_dialog; only its positive
        // button signs out.
        View sheet = ((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("logout_dialog").requireView();
        assertEquals(settings.getString(R.string.proceed_logout), ((TextView) sheet.findViewById(R.id.messageView)).getText().toString());

        sheet.findViewById(R.id.positiveButton).performClick();
        Launch.settle();
        assertEquals(LoginActivity.class, Launch.next(Duration.ofMillis(100)).getClass());
        assertFalse(AppDelegate.instance.getTokenManager().isActive());
        // A raw HTTP request with the old token goes around the app, so the 400 shows the server
        // itself ended the session, not just the device forgetting the token.
        HttpURLConnection call = (HttpURLConnection) new URL(server.baseUrl() + "api/v3/assets").openConnection();
        call.setRequestProperty("AUTHTOKEN", token);
        assertEquals(400, call.getResponseCode());  // the token no longer opens a session
    }

    @Test
    public void aRequestAnsweredWithAnEndedSessionSignsOutToTheLoginScreen() throws Exception {
        // A non-empty personalization is seeded so that its absence from the cache after sign-out
        // shows the cache was cleared.
        server.personalizations.put("administrator/mobile_global_preference", JsonParser.parseString("{\"assets\":{}}").getAsJsonObject());
        Activity dashboard = ProgramB.loggedIn(server);
        server.expireSessions();
        dashboard.findViewById(R.id.syncCard).performClick();  // the loans list asks the server for loans
        Activity loans = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        View alert = ((FragmentActivity) loans).getSupportFragmentManager().findFragmentByTag("javaClass").requireView();
        assertEquals("Session expired or invalid AUTHTOKEN", ((TextView) alert.findViewById(R.id.messageView)).getText().toString());

        alert.findViewById(R.id.positiveButton).performClick();
        Launch.settle();
        assertEquals(LoginActivity.class, Launch.next(Duration.ofMillis(100)).getClass());
        assertFalse(AppDelegate.instance.getTokenManager().isActive());
        // Signing out also removes every dynamic shortcut and leaves the cached personalization
        // absent or empty.
        assertTrue(shortcutIds().isEmpty());
        assertTrue(cachedPersonalization() == null || cachedPersonalization().getRootMap().isEmpty());
    }
}
