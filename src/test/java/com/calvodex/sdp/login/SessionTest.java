package com.calvodex.sdp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import app.core.AppComponent;
import app.prefs.tree.TreeNodeConverter;
import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.preferences.proto.GenericTree;
import com.calvodex.sdp.utils.AppDelegate;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

/** B27 log out and session expiry, B28 launcher shortcuts and deep links, B29 personalization sync after login. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends ProgramB.WithServer {
    /** The personalization tree the app keeps on the device (its DataStore cache). */
    private static GenericTree cachedPersonalization() throws InterruptedException {
        AppComponent component = (AppComponent) AppDelegate.instance.generatedComponent();
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> AppComponent.createDataStoreRepository(component).loadTree(done));
    }

    private static List<String> shortcutIds() {
        List<String> ids = new ArrayList<>();
        for (ShortcutInfoCompat s : ShortcutManagerCompat.getDynamicShortcuts(RuntimeEnvironment.getApplication())) ids.add(s.getId());
        return ids;
    }

    @Test
    public void personalizationStoredOnTheServerIsCachedAfterLogin() throws Exception {
        JsonObject saved = JsonParser.parseString("{\"assets\":{\"list_properties\":{\"filter_by\":{\"id\":\"3\",\"name\":\"Printer\"}}}}").getAsJsonObject();
        server.personalizations.put("administrator/mobile_global_preference", saved);

        ProgramB.loggedIn(server);
        GenericTree tree = cachedPersonalization();
        assertEquals(saved.get("assets"), TreeNodeConverter.fromProtoTree(tree.getRootMap().get("assets")));
    }

    @Test
    public void theAddAssetShortcutOpensTheScannerInAddMode() throws Exception {
        ProgramB.loggedIn(server);
        ShortcutInfoCompat add = null;
        for (ShortcutInfoCompat s : ShortcutManagerCompat.getDynamicShortcuts(RuntimeEnvironment.getApplication()))
            if (s.getId().equals("add_asset")) add = s;

        Launch.start(add.getIntent());
        Intent scanner = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssetScannerActivity.class.getName(), scanner.getComponent().getClassName());
        assertEquals("add_asset", scanner.getStringExtra("scan_view_mode"));
    }

    @Test
    public void aTechnicianWhoMayNotAddAssetsGetsNoAddShortcut() throws Exception {
        ProgramB.loggedIn(server, "guest", "guest");
        assertFalse(shortcutIds().contains("add_asset"));
    }
}
