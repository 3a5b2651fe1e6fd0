/*
 * Checks that assets whose details were opened show up in the recently viewed list, newest first,
 * after the program restarts, and that the list is empty after a logout and a new login. The test
 * searches as administrator and opens two printers' details from the results. It then restarts the
 * program through restart() and opens the list from the main screen through recentlyViewed(). Each
 * test gets its own asset server, and the database manager is cleaned up before the test starts.
 */
package com.calvodex.assetexplorer.assets;

import static com.calvodex.assetexplorer.assets.AssetSteps.logOut;
import static com.calvodex.assetexplorer.assets.AssetSteps.names;
import static com.calvodex.assetexplorer.assets.AssetSteps.openRow;
import static com.calvodex.assetexplorer.assets.AssetSteps.searchScreen;
import static com.calvodex.assetexplorer.assets.AssetSteps.submit;
import static com.calvodex.assetexplorer.assets.AssetSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.calvodex.assetexplorer.MainActivityKotlin;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.RecentlyViewedAssetActivityKotlin;
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivityKotlin;
import com.calvodex.assetexplorer.database.DatabaseManagerKotlin;
import com.calvodex.assetexplorer.enhancesecurity.LockSteps;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.Launch;
import start.ProgramA;
import stubs.assetserver.AssetServer;

/** A14: assets whose details were opened, newest first, kept in the Room database across restarts and cleared at logout. */
@RunWith(RobolectricTestRunner.class)
public class RecentlyViewedTest {
    /**
     * Started fresh before each test and stopped after it, so each test sees a newly seeded asset
     * store.
     */
    private AssetServer server;

    @Before
    public void startServer() {
        server = AssetServer.start();
        DatabaseManagerKotlin.Companion.getInstance(RuntimeEnvironment.getApplication()).cleanUp();  // no database object of an earlier test
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The program ends (its memory with it) and starts again from the launcher; returns the main screen. */
    private static Activity restart() throws Exception {
        // Cleaning up the database manager is part of ending the program, so the list read after
        // the restart must come through a new database handle and not the one the first run used.
        DatabaseManagerKotlin.Companion.getInstance(RuntimeEnvironment.getApplication()).cleanUp();
        LockSteps.restart();
        Launch.launcher();
        Activity main = Launch.next(Duration.ofSeconds(2));
        // The launcher must lead straight to the main screen; any other first screen after the
        // restart fails here.
        assertEquals(MainActivityKotlin.class, main.getClass());
        Launch.settle();
        return main;
    }

    /**
     * Taps the dashboard's recently viewed button and checks that the screen opened is the
     * recently viewed activity; that screen reuses the search screen's list id.
     */
    private static Activity recentlyViewed(Activity main) throws Exception {
        Activity recent = tap(main.findViewById(R.id.btn_recently_viewed));
        assertEquals(RecentlyViewedAssetActivityKotlin.class, recent.getClass());
        return recent;
    }

    @Test
    public void viewedAssetsOutliveARestartAndGoAtLogout() throws Exception {
        Activity search = searchScreen(ProgramA.loggedIn(server, "administrator", "administrator"));
        // The name prefix "PRN-HO-0" matches both printers opened below, so one search serves both
        // openRow calls.
        submit(search, "PRN-HO-0");
        openRow(search.findViewById(R.id.rv_search_asset), "PRN-HO-01");
        openRow(search.findViewById(R.id.rv_search_asset), "PRN-HO-02");

        Activity main = restart();
        Activity recent = recentlyViewed(main);
        // PRN-HO-02 was opened second, so it must come first; the reverse order would mean oldest
        // first.
        assertEquals(List.of("PRN-HO-02", "PRN-HO-01"), names(recent.findViewById(R.id.rv_search_asset)));
        // A row of the restored list still opens the details screen, not just a name.
        assertEquals(AssetDetailsActivityKotlin.class, openRow(recent.findViewById(R.id.rv_search_asset), "PRN-HO-01").getClass());

        // Logging out and back in as the same user must empty the list, so the clearing is tied to
        // logout and not to a change of user.
        main = ProgramA.logIn(logOut(main), "administrator", "administrator");
        Launch.settle();
        recent = recentlyViewed(main);
        assertTrue(recent.findViewById(R.id.lay_empty_view).isShown());
    }
}
