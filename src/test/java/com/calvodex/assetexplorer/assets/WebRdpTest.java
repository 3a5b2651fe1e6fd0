/*
 * Follows web RDP from the dashboard as administrator. The list must hold only the matching
 * Windows workstations, and the toolbar filter narrows it. A row opens a comment dialog whose
 * Connect button stays disabled until a comment is typed, and Connect opens a WebView screen
 * titled with the asset. The test then fetches the URL that the WebView loaded over HTTP itself
 * and checks that the stub server's page names the asset and carries the comment. Each test starts
 * and stops its own asset server.
 */
package com.calvodex.assetexplorer.assets;

import static com.calvodex.assetexplorer.assets.AssetSteps.names;
import static com.calvodex.assetexplorer.assets.AssetSteps.openRow;
import static com.calvodex.assetexplorer.assets.AssetSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.webrdp.view.WebRdpActivityKotlin;
import com.calvodex.assetexplorer.webrdp.view.WebViewActivityKotlin;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import start.Launch;
import start.ProgramA;
import stubs.assetserver.AssetServer;

/** A16: web RDP from the dashboard: the Windows workstations, the filter, the comment, then the server's page in a WebView. */
@RunWith(RobolectricTestRunner.class)
public class WebRdpTest {
    private AssetServer server;

    @Before
    public void startServer() {
        server = AssetServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void windowsWorkstationOpensOnTheServersRdpPageWithTheComment() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        // The button's id is spelled btn_web_rdb in the layout, and the tap must open the web RDP
        // activity.
        Activity rdp = tap(main.findViewById(R.id.btn_web_rdb));
        assertEquals(WebRdpActivityKotlin.class, rdp.getClass());
        Launch.settle();
        RecyclerView list = rdp.findViewById(R.id.rv_search_asset);
        // Windows, but not Windows 10 or Windows Server 2016
        assertEquals(List.of("WS-DEV-01", "LT-SALES-03", "SRV-APP-01"), names(list));

        // The filter is the SearchView set as the action view of the toolbar's search item, so it
        // is reached through the toolbar's menu and not by a view id.
        SearchView filter = (SearchView) ((Toolbar) rdp.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // Passing false to setQuery does not submit, so the list must filter as the text changes.
        filter.setQuery("srv", false);
        Launch.settle();
        // The lowercase "srv" matches "SRV-APP-01", so the filter ignores case.
        assertEquals(List.of("SRV-APP-01"), names(list));

        // A row opens a dialog rather than an activity, so openRow gives null here.
        assertNull(openRow(list, "SRV-APP-01"));
        AlertDialog comment = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message shows if Connect is enabled while the comment box is still empty.
        assertFalse("Connect waits for a comment", comment.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) comment.findViewById(R.id.et_comments)).setText("Patch check");
        assertTrue(comment.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        comment.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity web = Launch.next(Duration.ofMillis(100));

        assertEquals(WebViewActivityKotlin.class, web.getClass());
        assertEquals("SRV-APP-01", ((AppCompatActivity) web).getSupportActionBar().getTitle());
        // The shadow WebView records the last URL it was asked to load instead of rendering, so
        // the URL is read from it.
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The page must come from the same server the app is logged into, under its /webrdp path
        // with a query string.
        assertTrue(url, url.startsWith(AssetApplication.instance.getServerUrl() + "/webrdp?"));
        // The test opens the URL itself, because the WebView does not fetch the page in this test.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The page text is the failure message, so a mismatch shows what the server returned.
        assertTrue(html, html.contains("Web RDP: SRV-APP-01") && html.contains("Comment: Patch check"));
    }
}
