/*
 * Tests the dashboard's asset search as administrator against a fresh asset server. The tests
 * cover a name search and opening one hit, and each "Search by" mode with its own query hint and
 * field. They also cover paging ten rows at a time, a new first page after a mode switch, and the
 * difference between an empty query and a query with no hits. search() logs in and reaches the
 * search screen, and searchBy() switches the mode through the menu and the sheet. The assertions
 * read row names through AssetSteps.names and compare the count with the server's asset store.
 */
package com.calvodex.assetexplorer.assets;

import static com.calvodex.assetexplorer.assets.AssetSteps.names;
import static com.calvodex.assetexplorer.assets.AssetSteps.openRow;
import static com.calvodex.assetexplorer.assets.AssetSteps.scrollToEnd;
import static com.calvodex.assetexplorer.assets.AssetSteps.searchScreen;
import static com.calvodex.assetexplorer.assets.AssetSteps.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivityKotlin;
import com.calvodex.assetexplorer.scanasset.ScanSteps;
import java.time.Duration;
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

/** A6: the dashboard's search, in each of its modes, with paging and its empty states. */
@RunWith(RobolectricTestRunner.class)
public class SearchAssetTest {
    private AssetServer server;

    @Before
    public void startServer() {
        server = AssetServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Logs in anew on each call and lands on the search screen, so every test starts from a fresh
     * session.
     */
    private Activity search() throws Exception {
        return searchScreen(ProgramA.loggedIn(server, "administrator", "administrator"));
    }

    private static RecyclerView results(Activity search) {
        return search.findViewById(R.id.rv_search_asset);
    }

    /** The search screen's menu → "Search by" sheet → the mode shown under that label. */
    private static void searchBy(Activity search, String mode) {
        // Robolectric's clickMenuItem runs the activity's own menu handler for the filter item, so
        // no toolbar view has to be found and tapped.
        shadowOf(search).clickMenuItem(R.id.action_filter);
        Launch.settle();
        ScanSteps.pick(search, mode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // the sheet slides away
    }

    @Test
    public void searchByNameListsTheMatchesAndOpensOne() throws Exception {
        Activity search = search();
        submit(search, "PRN-BR");

        assertEquals(List.of("PRN-BR-01", "PRN-BR-02"), names(results(search)));
        Activity details = openRow(results(search), "PRN-BR-02");
        assertNotNull("details opened", details);
        assertEquals(AssetDetailsActivityKotlin.class, details.getClass());
        // The details screen titles its action bar with the asset's name, which proves the right
        // row was opened and not just any details screen.
        assertEquals("PRN-BR-02", ((AppCompatActivity) details).getSupportActionBar().getTitle());
    }

    @Test
    public void eachModeSearchesItsOwnField() throws Exception {
        Activity search = search();
        SearchView field = search.findViewById(R.id.et_search);
        // Each row holds the mode's label in the sheet, the query, the hint that mode must show,
        // and the expected names joined by commas. For example, the "Barcode" mode with "100101"
        // must find only PRN-HO-01, whose stored barcode is 100101.
        String[][] cases = {
            {"Barcode", "100101", "Search by barcode", "PRN-HO-01"},
            {"Product", "ThinkPad", "Search by product", "LT-SALES-03,LT-SPARE-04"},
            {"Product type", "Router", "Search by product type", "RTR-HO-01,RTR-DC-01,RTR-DC-02"},
            {"State", "In Repair", "Search by state", "PRN-BR-02,PHN-002"},
            {"Site", "Data Center", "Search by site", "RTR-DC-01,RTR-DC-02,SRV-APP-01,SRV-DB-02,SRV-LNX-03"},
            {"Name", "SRV-", "Search by name", "SRV-APP-01,SRV-DB-02,SRV-LNX-03"},
        };
        // All modes run in turn on the same screen, so each row also checks switching over from
        // the mode before it.
        for (String[] c : cases) {
            searchBy(search, c[0]);
            assertEquals(c[2], String.valueOf(field.getQueryHint()));
            submit(search, c[1]);
            // The names are compared as sets because the order is not part of the rule; the
            // message c[0] names the mode that failed.
            assertEquals(c[0], new HashSet<>(List.of(c[3].split(","))), new HashSet<>(names(results(search))));
        }
    }

    @Test
    public void resultsComeTenAtATimeAsTheListScrolls() throws Exception {
        Activity search = search();
        submit(search, "-");  // every seeded asset's name has a dash
        RecyclerView list = results(search);
        // Before any scroll only the first page is loaded, so exactly ten rows show even though
        // every asset matches.
        assertEquals(10, list.getAdapter().getItemCount());

        // If each scroll to the end adds one more page of ten, the first page plus five scrolls
        // reaches at most 60 rows, so the seeded store must fit within that for the count below to
        // match.
        for (int i = 0; i < 5; i++) scrollToEnd(list);

        List<String> all = names(list);
        // The loaded rows must equal the whole store, so no page was skipped.
        assertEquals(server.store.assets.size(), all.size());
        // If the sizes differ, a page was appended twice.
        assertEquals("no row twice", all.size(), new HashSet<>(all).size());
    }

    @Test
    public void aNewModePagesAgainAfterALastPage() throws Exception {
        Activity search = search();
        searchBy(search, "Barcode");
        submit(search, "-");  // no barcode has a dash: one short, last page
        searchBy(search, "Name");  // the box still holds "-", so the search reruns by name
        RecyclerView list = results(search);
        // After the barcode search hit its last page, the name mode must start again with a full
        // first page of ten. If the "last page reached" state carried over, the paging would stop
        // here.
        assertEquals(10, list.getAdapter().getItemCount());

        for (int i = 0; i < 5; i++) scrollToEnd(list);

        assertEquals(server.store.assets.size(), names(list).size());
    }

    @Test
    public void emptyQuerySearchesNothingAndNoHitsSaySo() throws Exception {
        Activity search = search();

        // An empty query must not search at all: no rows appear and the empty view stays hidden,
        // unlike a search with no hits.
        submit(search, "");
        assertEquals(0, results(search).getChildCount());
        assertFalse(search.findViewById(R.id.lay_empty_view).isShown());

        submit(search, "no such asset");
        assertTrue(search.findViewById(R.id.lay_empty_view).isShown());
        // The no-hit message is compared with the app's own string resource, not with fixed text.
        assertEquals(search.getString(R.string.search_asset_no_records_found), ((TextView) search.findViewById(R.id.txt_message)).getText().toString());
    }
}
