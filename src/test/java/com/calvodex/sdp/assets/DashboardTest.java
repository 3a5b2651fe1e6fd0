/*
 * Drives the logged-in dashboard against the test server that ProgramB.WithServer supplies,
 * tapping each card and reading back the Intent the app asked to start. The tap helper clicks a
 * card, runs Launch.settle, then takes the next started activity from the application shadow. Each
 * tap therefore consumes one recorded Intent, and each assertion sees only what that tap started.
 * The second test logs in as a user without the add permission and then removes the active
 * network, checking that the cards start nothing and what the snackbar says.
 */
package com.calvodex.sdp.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.listing.AllAssetsActivity;
import com.calvodex.sdp.assets.sytabex.SytaBexListActivity;
import com.calvodex.sdp.settings.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.Launch;
import start.ProgramB;

/** B6 dashboard: each card opens its screen, the add card needs CreateInventoryWS, offline cards only say so, the menu opens settings. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends ProgramB.WithServer {
    /** Taps a card and returns the screen it asked for (null when none). */
    static Intent tap(Activity dashboard, int card) {
        dashboard.findViewById(card).performClick();
        // Settling between the click and the read lets the work the click posted run, so the
        // started Intent has been recorded by the time it is taken.
        Launch.settle();
        // getNextStartedActivity removes the Intent it returns and gives null when nothing was
        // started; the second test relies on that null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Null covers both a missing snackbar view and one that is not shown, so the caller gets
        // text only while a snackbar is actually on screen.
        return text == null || !text.isShown() ? null : text.getText().toString();
    }

    @Test
    public void eachCardOpensItsScreenAndTheMenuOpensSettings() throws Exception {
        Activity dashboard = ProgramB.loggedIn(server);

        // Manage and add open the same scanner screen; only the scan_view_mode extra tells them
        // apart.
        Intent manage = tap(dashboard, R.id.manageAssetCard);
        assertEquals(AssetScannerActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals("manage_asset", manage.getStringExtra("scan_view_mode"));
        Intent add = tap(dashboard, R.id.addAssetCard);
        assertEquals(AssetScannerActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("add_asset", add.getStringExtra("scan_view_mode"));
        Intent all = tap(dashboard, R.id.allAssetsCard);
        assertEquals(AllAssetsActivity.class.getName(), all.getComponent().getClassName());
        // The default given to getBooleanExtra is the opposite of the expected value, so a missing
        // extra fails the assertion instead of passing on the default.
        assertFalse(all.getBooleanExtra("is_webrdp", true));
        Intent webRdp = tap(dashboard, R.id.webRdpCard);
        assertEquals(AllAssetsActivity.class.getName(), webRdp.getComponent().getClassName());
        assertEquals(true, webRdp.getBooleanExtra("is_webrdp", false));
        assertEquals(SytaBexListActivity.class.getName(), tap(dashboard, R.id.syncCard).getComponent().getClassName());

        // The menu item is clicked through the activity shadow, so no toolbar view has to be
        // found; settings is then the next started activity.
        shadowOf(dashboard).clickMenuItem(R.id.sdpSettingsMenuItem);
        assertEquals(SettingActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAddPermissionOrNetworkTheCardsOpenNothing() throws Exception {
        // guest holds ViewInventoryWS only
        Activity dashboard = ProgramB.loggedIn(server, "guest", "guest");
        // Null means the add card started no activity; the refusal shows only as the snackbar
        // message.
        assertNull(tap(dashboard, R.id.addAssetCard));
        assertEquals(dashboard.getString(R.string.no_permission_add_assets), snackbar(dashboard));

        // With no active network info the shadowed ConnectivityManager reports no connection,
        // which from here on blocks the cards that need the server.
        shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(tap(dashboard, R.id.allAssetsCard));
        assertEquals(dashboard.getString(R.string.progb_dashboard_no_network), snackbar(dashboard));
        // Manage is checked only for starting nothing while offline; its snackbar text is not read
        // again.
        assertNull(tap(dashboard, R.id.manageAssetCard));
    }
}
