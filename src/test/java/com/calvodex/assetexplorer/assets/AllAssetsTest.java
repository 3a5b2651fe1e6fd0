/*
 * Runs the all-assets list screen against a stub asset server that is started before each test and
 * stopped after it, so every test begins with a fresh store. Each test logs in as administrator,
 * taps the right-hand button of the dashboard's asset card to reach the list, and settles pending
 * work before it reads any rows. The tests cover page size and newest-first order, pull to refresh
 * after a new asset is added, the disposed filter chosen from the menu's dialog, and the filter
 * being hidden when the server reports build 6714.
 */
package com.calvodex.assetexplorer.assets;

import static com.calvodex.assetexplorer.assets.AssetSteps.names;
import static com.calvodex.assetexplorer.assets.AssetSteps.pullToRefresh;
import static com.calvodex.assetexplorer.assets.AssetSteps.scrollToEnd;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.tapAssetCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.allasset.AllAssetsActivityKotlin;
import com.google.gson.JsonParser;
import java.util.HashSet;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.Launch;
import start.ProgramA;
import stubs.assetserver.AssetServer;

/** A11: all assets and disposed assets from the dashboard's List, newest first, paged, with pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class AllAssetsTest {
    /**
     * Created in startServer and stopped in stopServer; tests that change the store or the
     * reported build do so before they log in.
     */
    private AssetServer server;

    @Before
    public void startServer() {
        server = AssetServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void addKeyboard(String name) {
        // Holds the store's monitor while adding, so the insert cannot interleave with other code
        // that locks the same object.
        synchronized (server.store) {
            // Each added asset gets the given name, the product "Logitech K120" and the state "In
            // Store", so only the name differs between them.
            server.store.createAsset(JsonParser.parseString("{\"name\":\"" + name + "\",\"product\":{\"name\":\"Logitech K120\"},\"state\":{\"name\":\"In Store\"}}").getAsJsonObject(), false);
        }
    }

    private Activity allAssets() throws Exception {
        // The asset card's right-hand button leads to the all-assets list; the class check below
        // fails the test if another screen opened.
        Activity list = tapAssetCard(ProgramA.loggedIn(server, "administrator", "administrator"), R.id.right_button_layout);
        assertEquals(AllAssetsActivityKotlin.class, list.getClass());
        // Lets the first page load finish, so callers count the rows the server returned rather
        // than an empty adapter.
        Launch.settle();
        return list;
    }

    @Test
    public void assetsComeAHundredAtATimeNewestFirstAndRefreshShowsNewOnes() throws Exception {
        // %02d pads the number, giving KBD-X01 up to KBD-X80; the last one added is the newest.
        for (int i = 1; i <= 80; i++) addKeyboard(String.format("KBD-X%02d", i));
        Activity all = allAssets();
        RecyclerView list = all.findViewById(R.id.rv_search_asset);
        assertEquals(all.getString(R.string.all_assets), ((AppCompatActivity) all).getSupportActionBar().getTitle());
        // Exactly 100 rows means the first page is capped at 100, so the store must already hold
        // at least 20 assets besides the 80 added.
        assertEquals(100, list.getAdapter().getItemCount());
        assertEquals("KBD-X80", names(list).get(0));

        // One scroll to the end must load every remaining asset; the set comparison below fails if
        // any row appears twice, for example when a page is appended a second time.
        scrollToEnd(list);
        List<String> every = names(list);
        assertEquals(server.store.assets.size(), every.size());
        assertEquals(every.size(), new HashSet<>(every).size());

        addKeyboard("KBD-NEW");
        SwipeRefreshLayout refresh = all.findViewById(R.id.all_asset_refresh_layout);
        // The refresh runs the layout's own listener, so the list is reloaded from the server
        // rather than extended.
        pullToRefresh(refresh);
        // The spinner must be turned off once the reload has finished.
        assertFalse(refresh.isRefreshing());
        // KBD-NEW was added after the first load, so it can only come first if the refresh fetched
        // the list again, newest first.
        assertEquals("KBD-NEW", names(list).get(0));
    }

    @Test
    public void disposedFilterListsOnlyDisposedAssets() throws Exception {
        Activity all = allAssets();
        // At the stub's default build, the filter item is shown.
        assertTrue(((Toolbar) all.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_set_filter).isVisible());

        shadowOf(all).clickMenuItem(R.id.action_set_filter);
        Launch.settle();
        ((FragmentActivity) all).getSupportFragmentManager().findFragmentByTag("dialog").requireView().findViewById(R.id.lay_second_item).performClick();
        Launch.settle();

        assertEquals(all.getString(R.string.disposed_assets), ((AppCompatActivity) all).getSupportActionBar().getTitle());
        // The seeded store holds exactly these two disposed assets, listed in this order.
        assertEquals(List.of("PHN-005", "PRN-OLD-01"), names(all.findViewById(R.id.rv_search_asset)));
    }

    @Test
    public void serversBefore6715OfferNoFilter() throws Exception {
        // 6714 is one build below 6715, the lowest build that offers the filter.
        server.settings.buildNumber = "6714";
        Activity all = allAssets();

        assertFalse(((Toolbar) all.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_set_filter).isVisible());
    }
}
