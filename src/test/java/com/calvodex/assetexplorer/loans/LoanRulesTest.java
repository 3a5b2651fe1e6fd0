/*
 * Robolectric tests that start an asset server before each test and stop it after, log in, and
 * check what the dashboard's Loan page allows. The guest test taps the page's three buttons in
 * turn through Loans.loanPageButton and reads the snackbar after each tap. The build test lowers
 * the build number the server reports, then counts the dashboard's pages and tabs.
 */
package com.calvodex.assetexplorer.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.loanasset.view.LoanRegistryActivity;
import com.google.android.material.tabs.TabLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.ProgramA;
import stubs.assetserver.AssetServer;

/** Who may lend: a view-only technician lists loans but cannot lend or return; servers before build 6715 have no loans. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoanRulesTest {
    /**
     * A new server is started for each test, so a setting one test changes, such as the build
     * number, does not carry into the next.
     */
    private AssetServer server;

    @Before
    public void startServer() { server = AssetServer.start(); }

    @After
    public void stopServer() { server.stop(); }

    @Test
    public void guestListsLoansButCannotLendOrReturn() throws Exception {
        Activity main = ProgramA.loggedIn(server, "guest", "guest");
        assertNull(Loans.loanPageButton(main, R.id.left_button_layout));
        assertEquals(main.getString(R.string.user_does_not_have_permission), Loans.snackbar(main));
        // The first permission snackbar must time out first: both taps show the same text, so a
        // leftover message would pass the next check even if Return showed nothing.
        Loans.waitOutSnackbar();
        assertNull(Loans.loanPageButton(main, R.id.middle_button_layout));
        assertEquals(main.getString(R.string.user_does_not_have_permission), Loans.snackbar(main));
        assertEquals(LoanRegistryActivity.class, Loans.loanPageButton(main, R.id.right_button_layout).getClass());
    }

    @Test
    public void serverBeforeBuild6715HasNoLoanPage() throws Exception {
        server.settings.buildNumber = "6714";
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        ViewPager pager = main.findViewById(R.id.viewPager);
        // A count of 1 means the adapter holds no page besides Assets, and with a single page the
        // tab row has no tabs.
        assertEquals("only the Asset page", 1, pager.getAdapter().getCount());
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tabsLayout)).getTabCount());
    }
}
