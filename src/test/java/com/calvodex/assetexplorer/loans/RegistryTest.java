/*
 * Robolectric tests of the loan registry, opened as administrator through the Loan page's right
 * button, with a new asset server for each test. registry() reaches the screen and lets the first
 * load finish. listed() reads loan ids from the adapter's data list rather than from laid-out
 * rows, so rows scrolled off screen still count. One test adds loans so the list needs a second
 * page; the other switches the filter through the toolbar sheet.
 */
package com.calvodex.assetexplorer.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.loanasset.adapter.LoanRegistryAdapter;
import com.calvodex.assetexplorer.loanasset.model.LoanRegistryResponse;
import com.calvodex.assetexplorer.loanasset.view.LoanRegistryActivity;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.Launch;
import start.ProgramA;
import start.Screen;
import stubs.assetserver.AssetServer;

/** A19 the loan registry, from the dashboard's Loan page "List": loans by status (On loan / Expired / Closed), paged on scroll. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistryTest {
    private AssetServer server;

    @Before
    public void startServer() { server = AssetServer.start(); }

    @After
    public void stopServer() { server.stop(); }

    /**
     * Checking the class makes a wrong button fail here. The extra settle lets the first page of
     * loans arrive before a test reads the list.
     */
    private Activity registry() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        Activity registry = Loans.loanPageButton(main, R.id.right_button_layout);
        assertEquals(LoanRegistryActivity.class, registry.getClass());
        Launch.settle();
        return registry;
    }

    /** The loan ids (LN-n) the list holds, in order. */
    private static List<String> listed(Activity registry) {
        RecyclerView list = registry.findViewById(R.id.rv_loan_assets);
        List<String> ids = new ArrayList<>();
        for (LoanRegistryResponse.SytaBex loan : ((LoanRegistryAdapter) list.getAdapter()).getSytaBexList()) ids.add(loan.getCustomId());
        return ids;
    }

    @Test
    public void onLoanListPagesOnScroll() throws Exception {
        // 60 more loans out: more than one page of 50.
        for (int i = 0; i < 60; i++) {
            // Each copy is a deep copy of LN-1 with a new id and custom id, LN-100 to LN-159.
            // Every other field is the same as LN-1's, so all sixty are listed with it as on loan.
            JsonObject copy = Loans.loan(server, "LN-1").deepCopy();
            copy.addProperty("id", String.valueOf(100 + i));
            copy.addProperty("custom_id", "LN-" + (100 + i));
            server.store.loans.add(copy);
        }
        Activity registry = registry();
        List<String> shown = Screen.save(registry, "a19-on-loan");
        assertEquals(registry.getString(R.string.loan_filter_on_loan), shown.get(0));
        RecyclerView list = registry.findViewById(R.id.rv_loan_assets);
        // The adapter count includes the loading row, so it is one more than the loans it holds.
        assertEquals("a page of 50 and the loading row", 51, list.getAdapter().getItemCount());

        // Scrolling far past the end brings the loading row into view, which fetches the next
        // page.
        list.scrollBy(0, 1_000_000);
        Launch.settle();
        List<String> ids = listed(registry);
        // 63 is the 60 copies plus LN-1, LN-3 and LN-4. The second page therefore added the last
        // 13 after the first 50, and the distinct check shows that no loan was listed twice.
        assertEquals(63, ids.size());
        assertEquals(ids.size(), ids.stream().distinct().count());
        assertTrue(ids.containsAll(List.of("LN-1", "LN-3", "LN-4", "LN-100", "LN-159")));
        assertFalse("a closed loan is not on loan", ids.contains("LN-2"));
    }

    @Test
    public void filterShowsClosedOrExpiredLoans() throws Exception {
        Activity registry = registry();
        // The filter row is found by the same string resource that the screen's header is then
        // checked against.
        Loans.filterRegistry(registry, registry.getString(R.string.loan_filter_closed));
        List<String> shown = Screen.save(registry, "a19-closed");
        assertEquals(registry.getString(R.string.loan_filter_closed), shown.get(0));
        assertEquals(List.of("LN-2"), listed(registry));

        Loans.filterRegistry(registry, registry.getString(R.string.loan_filter_expired));
        shown = Screen.save(registry, "a19-expired");
        assertEquals(registry.getString(R.string.loan_filter_expired), shown.get(0));
        assertEquals("due two days ago and still out", List.of("LN-3"), listed(registry));
    }
}
