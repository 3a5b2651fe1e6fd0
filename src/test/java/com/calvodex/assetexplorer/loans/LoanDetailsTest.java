/*
 * Robolectric tests of a loan's details screen, reached by logging in, opening the loan registry
 * from the Loan page's right button and tapping the row of a loan by its custom id. assetsTab
 * switches the pager to its Assets page and reads the texts of the list rows laid out, top to
 * bottom; extendSheet builds on it to long-press an asset and open the extend sheet. The tests
 * check what the screens show against the stub server's store, which is read through Loans.loan.
 * They also cover a successful extend and its reload, two kinds of refusal, and the loan's history
 * screen.
 */
package com.calvodex.assetexplorer.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivityKotlin;
import com.calvodex.assetexplorer.loandetails.model.ExtendAssetsInputData;
import com.calvodex.assetexplorer.loandetails.presenter.ExtendAssetsBottomSheetPresenter;
import com.calvodex.assetexplorer.loandetails.view.ExtendLoanBottomSheet;
import com.calvodex.assetexplorer.loandetails.view.LoanDetailsActivity;
import com.calvodex.assetexplorer.loanhistory.view.LoanHistoryActivity;
import com.calvodex.assetexplorer.networking.ApiClientKotlin;
import com.calvodex.assetexplorer.networking.ApiServiceKotlin;
import com.google.gson.JsonElement;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.Launch;
import start.ProgramA;
import start.Screen;
import stubs.assetserver.AssetServer;

/** A20 a loan's details, A21 extend, A22 history: from the registry (dashboard's Loan page "List"), tapping a loan. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoanDetailsTest {
    /**
     * A new server for each test, so an extend made in one test never reaches the next.
     */
    private AssetServer server;

    @Before
    public void startServer() { server = AssetServer.start(); }

    @After
    public void stopServer() { server.stop(); }

    /** Opens the registry with the given filter label (null keeps "On loan") and taps the loan. */
    private Activity details(String filterLabel, String customId) throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        Activity registry = Loans.loanPageButton(main, R.id.right_button_layout);
        Launch.settle();
        // With no label, the registry keeps its default "On loan" filter.
        if (filterLabel != null) Loans.filterRegistry(registry, filterLabel);
        // Registry rows are matched by "# " followed by the loan's custom id.
        Loans.tapRow(registry.findViewById(R.id.rv_loan_assets), "# " + customId);
        Activity details = Launch.next(Duration.ofMillis(100));
        assertEquals(LoanDetailsActivity.class, details.getClass());
        Launch.settle();
        return details;
    }

    /** Shows the Assets tab (dismissing its first-use hint) and returns the texts of its list, top to bottom. */
    private static List<String> assetsTab(Activity details) {
        ((ViewPager) details.findViewById(R.id.loandetails_view_pager)).setCurrentItem(1, false);
        Launch.settle();
        // The first-use hint covers the list; it is dismissed only when it is actually shown.
        if (details.findViewById(R.id.bt_got_it).isShown()) details.findViewById(R.id.bt_got_it).performClick();
        RecyclerView list = details.findViewById(R.id.rv_loaned_assets);
        List<String> texts = new ArrayList<>();
        // Only the rows attached to the RecyclerView are read, which means those laid out, not
        // every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) texts.addAll(textsOf(list.getChildAt(i)));
        return texts;
    }

    /**
     * Walks the view tree depth-first, taking a view's own text before its children's.
     */
    private static List<String> textsOf(android.view.View v) {
        List<String> out = new ArrayList<>();
        // isShown is false when the view or any of its ancestors is hidden, so a whole hidden
        // subtree is skipped.
        if (!v.isShown()) return out;
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(textsOf(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void detailsListLoanedAndReturnedAssetsApart() throws Exception {
        Activity details = details(null, "LN-4");
        List<String> shown = Screen.save(details, "a20-details");
        assertEquals("Loan#: LN-4", shown.get(0));
        // The first shown text is the loan number line, and the rest must include the status, the
        // user, the site, the creator and the comment.
        assertTrue(shown.containsAll(List.of("On Loan", "Alice Brown", "Head Office", "Administrator", "Seed loan")));
        List<String> assets = assetsTab(details);
        assertEquals(List.of("Loaned assets", "PRJ-HO-02", "Epson EB-X41", "Returned assets", "PHN-002", "Apple iPhone 14"),
                assets.stream().filter(t -> !t.startsWith(details.getString(R.string.asset_details_loan_end_date))).toList());
    }

    @Test
    public void closedLoanListsAllItsAssetsAsReturned() throws Exception {
        Activity details = details("Closed", "LN-2");
        List<String> assets = assetsTab(details);
        // A closed loan has only the Returned section.
        assertEquals(List.of("Returned assets", "PRJ-BR-01", "Epson EB-X41"), assets);
    }

    @Test
    public void reloadAfterAnAssetEditKeepsTheSections() throws Exception {
        Activity details = details(null, "LN-1");
        List<String> before = assetsTab(details);
        // Tapping an asset opens its details; coming back after an edit reloads the loan.
        Loans.tapRow(details.findViewById(R.id.rv_loaned_assets), "PRJ-HO-01");
        // Tapping an asset asks for its details screen with startActivityForResult.
        Intent opened = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(AssetDetailsActivityKotlin.class.getName(), opened.getComponent().getClassName());
        // A result with is_edited_asset set makes the loan reload.
        shadowOf(details).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("is_edited_asset", true));
        Launch.settle();
        assertEquals(before, assetsTab(details));
        // The reload gives the same list, and the Loaned section still comes first.
        assertEquals("Loaned assets", before.get(0));
    }

    /** Long-presses the asset on the loan's Assets tab and taps Extend in the selection bar; returns the sheet shown. */
    private static ExtendLoanBottomSheet extendSheet(Activity details, String asset) {
        // Showing the Assets tab first also dismisses the hint, so the long press reaches the row.
        assetsTab(details);
        Loans.row(details.findViewById(R.id.rv_loaned_assets), asset).performLongClick();
        Launch.settle();
        // The Extend action is searched from the window's decor view rather than the activity's
        // content.
        details.getWindow().getDecorView().findViewById(R.id.extend_loan_asset).performClick();
        Launch.settle();
        return Loans.shown((FragmentActivity) details, ExtendLoanBottomSheet.class);
    }

    @Test
    public void extendSelectedAssetToALaterDay() throws Exception {
        Activity details = details(null, "LN-4");
        ExtendLoanBottomSheet sheet = extendSheet(details, "PRJ-HO-02");
        sheet.requireView().findViewById(R.id.et_loan_end_date).performClick();
        Launch.settle();
        // Picks a date thirty days on, which becomes the asset's new end time.
        Loans.pickDate(Loans.day(30));
        ((EditText) sheet.requireView().findViewById(R.id.et_comments)).setText("Project overran");
        sheet.requireView().findViewById(R.id.btn_extend).performClick();
        Launch.settle();
        assertEquals(details.getString(R.string.extend_success_message), ShadowToast.getTextOfLatestToast());

        // After a successful extend, a new details screen starts for the reloaded loan.
        Activity reloaded = Launch.next(Duration.ofMillis(100));
        assertEquals(LoanDetailsActivity.class, reloaded.getClass());
        Launch.settle();
        // The new end is formatted the way the screen shows it, which is month, day, year and
        // 12-hour time.
        String newEnd = new SimpleDateFormat("MMM d, yyyy hh:mm a").format(Loans.day(30).getTime());
        List<String> shown = Screen.save(reloaded, "a21-extended");
        assertTrue(shown.containsAll(List.of(reloaded.getString(R.string.loan_details_label_extended_till), newEnd)));
        // Only the PRJ-HO-02 entry of the loan's loaned_assets is checked against the new end.
        for (JsonElement e : Loans.loan(server, "LN-4").getAsJsonArray("loaned_assets"))
            if (e.getAsJsonObject().getAsJsonObject("asset").get("name").getAsString().equals("PRJ-HO-02"))
                assertEquals(Loans.day(30).getTimeInMillis(), e.getAsJsonObject().getAsJsonObject("end_time").get("value").getAsLong());
    }

    @Test
    public void extendKeepingTheEndDateShowsTheServersRefusal() throws Exception {
        Activity details = details(null, "LN-4");
        // The whole loan as JSON before the extend, compared afterwards to show that nothing
        // changed.
        String end = Loans.loan(server, "LN-4").toString();
        // No new date is picked, so the extend asks for the current end, and the stub server
        // refuses it.
        extendSheet(details, "PRJ-HO-02").requireView().findViewById(R.id.btn_extend).performClick();
        Launch.settle();
        assertEquals("Extend date must be after the current end date", ShadowToast.getTextOfLatestToast());
        assertEquals(end, Loans.loan(server, "LN-4").toString());
    }

    /** A server that answers the extend with HTTP 200 but a failed status. */
    @Test
    public void extendRefusedInAnOkReplyShowsTheRefusal() throws Exception {
        ExtendLoanBottomSheet sheet = extendSheet(details(null, "LN-4"), "PRJ-HO-02");
        // MockResponse defaults to HTTP 200, so the refusal travels only in the body's status and
        // message.
        MockWebServer other = new MockWebServer();
        other.enqueue(new MockResponse().setBody("{\"response_status\":[{\"status_code\":4000,\"status\":\"failed\",\"messages\":[{\"status_code\":4001,\"type\":\"failed\",\"message\":\"Loan is closed\"}]}]}"));
        ExtendAssetsBottomSheetPresenter presenter = new ExtendAssetsBottomSheetPresenter(sheet.requireContext(), sheet);
        // The presenter's API service is pointed at the mock server, so its request never reaches
        // the stub server.
        presenter.setApiService(ApiClientKotlin.INSTANCE.getClient(sheet.requireContext(), other.url("/").toString()).create(ApiServiceKotlin.class));
        // The asset id "1" and end 1L only have to make a request; the reply is fixed.
        presenter.extendLoan(List.of(new ExtendAssetsInputData.Asset("1")), new ExtendAssetsInputData.ExtendTo(1L), "");
        Launch.settle();
        // The server is shut down only after settling, by which point the reply has been handled.
        other.shutdown();
        assertEquals("Loan is closed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyGroupsTheLoansEventsByDay() throws Exception {
        Activity details = details(null, "LN-4");
        details.findViewById(R.id.bt_loan_history).performClick();
        Launch.settle();
        Activity history = Launch.next(Duration.ofMillis(100));
        assertEquals(LoanHistoryActivity.class, history.getClass());
        Launch.settle();
        List<String> shown = Screen.save(history, "a22-history");
        SimpleDateFormat day = new SimpleDateFormat(history.getString(R.string.date_format));
        long now = System.currentTimeMillis();
        // 86_400_000 ms is one day, so the return is expected yesterday and the loan's creation
        // three days ago.
        String returnedDay = day.format(new Date(now - 86_400_000L)), createdDay = day.format(new Date(now - 3 * 86_400_000L));
        // Newest first: the day of the return, its entry, then the day the loan was made, its entry.
        int i1 = shown.indexOf(returnedDay), i2 = shown.indexOf(history.getString(R.string.history_operation_loaned_asset_edit)),
                i3 = shown.indexOf(createdDay), i4 = shown.indexOf(history.getString(R.string.history_operation_created));
        // All four positions must be found and in this order, newest day first; i1 above 0 also
        // requires something shown before the first day header.
        assertTrue(shown.toString(), 0 < i1 && i1 < i2 && i2 < i3 && i3 < i4);
        // Four adapter items: two day headers and one entry under each.
        assertEquals(4, ((RecyclerView) history.findViewById(R.id.loan_history_recycler_view)).getAdapter().getItemCount());
    }
}
