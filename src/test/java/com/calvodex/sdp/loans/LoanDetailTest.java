/*
 * Covers a loan's detail screen opened from the loan list of the seeded test server, for an
 * administrator and for a guest viewer. openLoan taps the fourth loan's row and returns its
 * detail; assetsTab moves the pager to its second page and dismisses the hint when shown. Tests
 * act through long-press selection, the extend sheet, the return form and the history screen. They
 * then check both the screen and the server's store, where loanedAsset finds entries by asset name
 * within the fourth stored loan.
 */
package com.calvodex.sdp.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.LoansB.find;
import static start.LoansB.sheet;
import static start.LoansB.tap;
import static start.LoansB.text;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.viewpager.widget.ViewPager;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;
import com.calvodex.sdp.assets.sytabex.addloan.SytaBexAddAndReturnActivity;
import com.calvodex.sdp.assets.sytabex.history.SytaBexHistoryActivity;
import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.DateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.Launch;
import start.LoansB;
import start.ProgramB;
import start.Screen;

/** B20 loan detail (tabs, selection, asset details), B19 extend, B21 history, returning from the detail, and what viewers may do. */
@RunWith(RobolectricTestRunner.class)
public class LoanDetailTest extends ProgramB.WithServer {

    /** LN-4 (Alice Brown, PRJ-HO-02 out, PHN-002 back) opened from the loan list. */
    private SytaBexDetailActivity openLoan(String user, String password) throws Exception {
        // Logs in as the given user and opens the loan list; the row is found by its text, # LN-4.
        Activity list = LoansB.loanList(server, user, password);
        tap(list.getWindow().getDecorView(), "# LN-4");
        // Launch.next waits up to 100 ms for the detail screen the row starts.
        Activity detail = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        return (SytaBexDetailActivity) detail;
    }

    /** The Assets tab, its hint dismissed (the selection needs that). */
    private static void assetsTab(SytaBexDetailActivity detail) {
        ((ViewPager) detail.findViewById(R.id.loanDetailPager)).setCurrentItem(1);
        Launch.settle();
        // The hint is dismissed only when it is shown; the viewer test asserts that a guest does
        // not see it.
        if (detail.findViewById(R.id.progb_sytabex_prompt).isShown()) {
            detail.findViewById(R.id.progb_sytabex_prompt_action).performClick();
            Launch.settle();
        }
    }

    private JsonObject loanedAsset(String name) {
        // Index 3 in the store holds the fourth loan; its loaned_assets entries are matched on the
        // nested asset name, and an unknown name fails the test.
        for (JsonElement e : server.store.loans.get(3).getAsJsonArray("loaned_assets")) {
            if (name.equals(e.getAsJsonObject().getAsJsonObject("asset").get("name").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError(name);
    }

    @Test
    public void detailShowsTheLoanItsAssetsAndOpensOne() throws Exception {
        SytaBexDetailActivity detail = openLoan("administrator", "administrator");
        List<String> details = Screen.texts(detail);
        // The title puts the loan number before the details label, for this loan '#4 ' followed by
        // that label.
        assertEquals("#4 " + text(R.string.asset_loan_details), details.get(0));
        assertTrue(details.containsAll(List.of("On Loan", "Alice Brown", "Head Office", "Administrator")));

        assetsTab(detail);
        List<String> assets = Screen.texts(detail);
        int out = assets.indexOf(text(R.string.asset_loan_loaned_assets)), back = assets.indexOf(text(R.string.asset_loan_returned_assets));
        // The index checks put PRJ-HO-02 between the loaned and returned headings and PHN-002
        // after the returned heading.
        assertTrue(out >= 0 && out < assets.indexOf("PRJ-HO-02") && assets.indexOf("PRJ-HO-02") < back && back < assets.indexOf("PHN-002"));
        // PHN-002 came back a day ago, before its planned end
        assertTrue(assets.contains(text(R.string.asset_loan_returned_label) + " : "
                + new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.getDefault()).format(new Date(System.currentTimeMillis() - 86400000L))));

        tap(detail.getWindow().getDecorView(), "PRJ-HO-02");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssetDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping the loaned asset opens its details, passing the asset's server id as asset_id.
        assertEquals(loanedAsset("PRJ-HO-02").getAsJsonObject("asset").get("id").getAsString(), opened.getStringExtra("asset_id"));
    }

    @Test
    public void extendsTheSelectedAsset() throws Exception {
        SytaBexDetailActivity detail = openLoan("administrator", "administrator");
        assetsTab(detail);
        LoansB.longPress(detail.getWindow().getDecorView(), "PRJ-HO-02");
        // A long press selects the asset, so the selection count reads 1.
        assertEquals("1", ((android.widget.TextView) detail.findViewById(R.id.loanDetailSelectionCount)).getText().toString());

        detail.findViewById(R.id.loanDetailExtendText).performClick();
        Launch.settle();
        Calendar to = Calendar.getInstance();
        // The new end is 30 days ahead; after submit only the day of the year is compared, so the
        // time of day does not enter the check.
        to.add(Calendar.DAY_OF_MONTH, 30);
        sheet(detail).findViewById(R.id.loanExtendEndField).performClick();
        Launch.settle();
        LoansB.pickDate(to);
        ((EditText) sheet(detail).findViewById(R.id.loanExtendReasonField)).setText("Project runs longer");
        sheet(detail).findViewById(R.id.loanExtendSubmitButton).performClick();
        Launch.settle();

        Calendar end = Calendar.getInstance();
        // end_time.value is held as epoch milliseconds in a string and parsed back into a
        // Calendar.
        end.setTimeInMillis(Long.parseLong(loanedAsset("PRJ-HO-02").getAsJsonObject("end_time").get("value").getAsString()));
        assertEquals(to.get(Calendar.DAY_OF_YEAR), end.get(Calendar.DAY_OF_YEAR));
        // An empty fragment list shows that the extend sheet closed.
        assertTrue(detail.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(text(R.string.asset_loan_extended), LoansB.snackbar(detail));
        assertTrue(Screen.texts(detail).contains(text(R.string.asset_loan_end_date) + " - "
                + new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.getDefault()).format(to.getTime())));
    }

    @Test
    public void returnsTheSelectedAssetFromTheDetail() throws Exception {
        SytaBexDetailActivity detail = openLoan("administrator", "administrator");
        assetsTab(detail);
        LoansB.longPress(detail.getWindow().getDecorView(), "PRJ-HO-02");
        detail.findViewById(R.id.loanDetailReturnText).performClick();
        Launch.settle();
        Activity form = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        // Return from the detail opens the return form, which shows the selected asset and the
        // borrower.
        assertEquals(SytaBexAddAndReturnActivity.class, form.getClass());
        // the selected asset and the borrower come along
        assertTrue(Screen.texts(form).containsAll(List.of("PRJ-HO-02", "Alice Brown")));

        ((TextInputLayout) form.findViewById(R.id.progb_sytabex_return_date)).getEditText().performClick();
        Launch.settle();
        LoansB.pickDate(Calendar.getInstance());
        shadowOf(form).clickMenuItem(R.id.checkin_menu_save);
        Launch.settle();
        LoansB.finished(detail, form);
        // After the return the selection count is hidden, meaning the selection was cleared.
        assertFalse(detail.findViewById(R.id.loanDetailSelectionCount).isShown());  // the selection is cleared

        assertTrue(loanedAsset("PRJ-HO-02").get("is_returned").getAsBoolean());
        // PHN-002 was already back, so returning PRJ-HO-02 returns the last asset out and the
        // stored loan's status becomes Closed.
        assertEquals("Closed", server.store.loans.get(3).get("status").getAsString());
        ((ViewPager) detail.findViewById(R.id.loanDetailPager)).setCurrentItem(0);
        Launch.settle();
        assertTrue(Screen.texts(detail).contains("Closed"));
    }

    @Test
    public void historyGroupsTheEventsByDay() throws Exception {
        SytaBexDetailActivity detail = openLoan("administrator", "administrator");
        detail.findViewById(R.id.loanDetailHistoryButton).performClick();
        Launch.settle();
        Activity history = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        assertEquals(SytaBexHistoryActivity.class, history.getClass());

        // seeded: created three days ago, PHN-002 returned one day ago; newest first
        List<String> shown = Screen.texts(history);
        // day formats today shifted by the offset with the default DateFormat and spaces in place
        // of hyphens, the form in which the history's day headers are compared here.
        String returnedDay = day(-1), createdDay = day(-3);
        int returned = shown.indexOf(text(R.string.history_assets_returned)), created = shown.indexOf(text(R.string.history_loan_created));
        assertEquals("#4 " + text(R.string.asset_loan_history), shown.get(0));
        // Newest first: the returned day's header, its event, then the created day's header and
        // its event; the list itself is the failure message so a failure shows what was on screen.
        assertTrue(shown.toString(), shown.indexOf(returnedDay) < returned && returned < shown.indexOf(createdDay) && shown.indexOf(createdDay) < created);
        // The created event's text joins the assets, the borrower and the comment with newlines.
        assertTrue(shown.contains(text(R.string.history_assets) + " : PRJ-HO-02, PHN-002\n" + text(R.string.asset_loan_loaned_to) + " :Alice Brown"
                + "\n" + text(R.string.history_comments) + " : Loan created for Alice Brown with 2 asset(s)"));
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return DateFormat.getDateInstance().format(new Date(c.getTimeInMillis())).replace("-", " ");
    }

    @Test
    public void viewersCannotLendExtendOrReturn() throws Exception {
        Activity list = LoansB.loanList(server, "guest", "guest");
        // A guest sees no add button on the loan list.
        assertFalse(list.findViewById(R.id.loanListAddButton).isShown());
        tap(list.getWindow().getDecorView(), "# LN-4");
        SytaBexDetailActivity detail = (SytaBexDetailActivity) Launch.next(Duration.ofMillis(100));
        Launch.settle();
        ((ViewPager) detail.findViewById(R.id.loanDetailPager)).setCurrentItem(1);
        Launch.settle();
        assertFalse(detail.findViewById(R.id.progb_sytabex_prompt).isShown());
        LoansB.longPress(detail.getWindow().getDecorView(), "PRJ-HO-02");
        assertFalse(detail.findViewById(R.id.loanDetailExtendText).isShown());
        // For a viewer the hint is absent, a long press selects nothing and the extend action
        // stays hidden.
        assertTrue(detail.getTracker().getSelection().isEmpty());
    }

    @Test
    public void aLoanTheServerCannotFindShowsItsMessage() throws Exception {
        Activity list = LoansB.loanList(server, "administrator", "administrator");
        // The loan is removed after the list has loaded, so opening its row asks the server for a
        // loan that no longer exists.
        server.store.loans.remove(3);
        tap(list.getWindow().getDecorView(), "# LN-4");
        Activity detail = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        assertNull(find(detail.getWindow().getDecorView(), text(R.string.progb_sytabex_tab_details)));
        // The detail then shows no tabs, only the server's message naming the missing id.
        assertTrue(Screen.texts(detail).contains("Loan with id 4 does not exist"));
    }
}
