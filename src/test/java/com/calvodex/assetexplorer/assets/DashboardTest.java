/*
 * Checks the main screen's dashboard pager, Asset and Loan, and the buttons that open the other
 * screens, as the server build and the user's role allow. Each test logs in to a fresh stub asset
 * server, then turns the pager, taps views through the shared tap step, and checks which screen
 * opened. page finds a pager child by the text of its title view, and assertOpens checks the class
 * of the opened screen. A build below 6715 removes the Loan page, and a guest user is refused
 * lending with a permission message.
 */
package com.calvodex.assetexplorer.assets;

import static com.calvodex.assetexplorer.assets.AssetSteps.tap;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.assertShows;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.tapAssetCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.RecentlyViewedAssetActivityKotlin;
import com.calvodex.assetexplorer.allasset.AllAssetsActivityKotlin;
import com.calvodex.assetexplorer.enhancesecurity.LockSteps;
import com.calvodex.assetexplorer.searchasset.view.SearchAssetActivityKotlin;
import com.calvodex.assetexplorer.webrdp.view.WebRdpActivityKotlin;
import com.google.android.material.tabs.TabLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.Launch;
import start.ProgramA;
import stubs.assetserver.AssetServer;

/** The main screen: its dashboard pages (Asset / Loan) in the carousel and its menu, as the server build and the roles allow. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Started before and stopped after each test; a test lowers the build number before logging
     * in.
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

    private static View page(Activity main, int title) {
        // Only the pages the pager currently holds as child views are searched, so a page that is
        // not laid out is reported as missing.
        ViewPager pager = main.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Matches the page whose R.id.title text equals the string resource, for example the
            // loan page's title.
            if (main.getString(title).contentEquals(((TextView) page.findViewById(R.id.title)).getText())) return page;
        }
        throw new AssertionError("no page " + main.getString(title));
    }

    private static void assertOpens(Class<? extends Activity> expected, Activity opened) {
        // A null screen means the tap opened nothing, and the message names the screen that was
        // expected.
        assertNotNull(expected.getSimpleName() + " opened", opened);
        assertEquals(expected, opened.getClass());
    }

    @Test
    public void assetAndLoanPagesTurnInTheCarouselAndTheMenuOpensEachScreen() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Two pages, Asset and Loan, each with a tab in the tab layout.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((TabLayout) main.findViewById(R.id.tabsLayout)).getTabCount());

        // Turns to the Loan page without animation; settle applies the page transform.
        pager.setCurrentItem(1, false);
        Launch.settle();
        // The page in view is fully opaque, while the one beside it has alpha 0, each within 0.01.
        assertEquals(1f, page(main, R.string.dashboard_title_loan).getAlpha(), 0.01f);
        assertEquals("the page beside fades out", 0f, page(main, R.string.dashboard_title_asset).getAlpha(), 0.01f);
        // Back on the Asset page, so its card buttons are the ones being tapped.
        pager.setCurrentItem(0, false);
        Launch.settle();

        // Each tap must open the expected screen class; a null or another class fails the check.
        assertOpens(AllAssetsActivityKotlin.class, tapAssetCard(main, R.id.right_button_layout));
        assertOpens(SearchAssetActivityKotlin.class, tap(main.findViewById(R.id.search_view)));
        assertOpens(RecentlyViewedAssetActivityKotlin.class, tap(main.findViewById(R.id.btn_recently_viewed)));
        assertOpens(WebRdpActivityKotlin.class, tap(main.findViewById(R.id.btn_web_rdb)));
        // Settings is reached through the shared lock step, which the session tests also use.
        LockSteps.openSettings(main);
    }

    @Test
    public void serversBefore6715HaveNoLoanPage() throws Exception {
        // 6714 is one below 6715, so the server offers no loan features.
        server.settings.buildNumber = "6714";
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");

        // A single page and no tabs: the tab bar only appears when there are two pages.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tabsLayout)).getTabCount());
    }

    @Test
    public void lendingAndReturningNeedTheModifyRole() throws Exception {
        // The guest user lacks the modify role.
        Activity main = ProgramA.loggedIn(server, "guest", "guest");
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        Launch.settle();

        // Tapping the lend button on the Loan page opens no screen, so tap returns null.
        assertNull(tap(page(main, R.string.dashboard_title_loan).findViewById(R.id.left_button_layout)));
        // Instead, the main screen shows the permission message.
        assertShows(main, main.getString(R.string.user_does_not_have_permission));
    }
}
