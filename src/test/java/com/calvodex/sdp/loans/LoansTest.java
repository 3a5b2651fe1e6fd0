/*
 * Robolectric tests drive the asset-loan screens against the test server: each test logs in as the
 * administrator, opens the loan list and works it through taps on views and bottom sheets. Each
 * test then checks both what the screens show and what the server's store recorded. The private
 * helpers wrap the repeated gestures: choosing a status filter, opening the add or return form
 * through the list's button and action sheet, picking assets and saving from the menu. They call
 * Launch.settle() between steps so queued UI work has run before the next tap or assertion. Tests
 * also change the inherited server's store directly, to add closed loans or to create a
 * conflicting loan while a form is open.
 */
package com.calvodex.sdp.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static start.LoansB.find;
import static start.LoansB.sheet;
import static start.LoansB.tap;
import static start.LoansB.text;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.sytabex.SytaBexListActivity;
import com.calvodex.sdp.assets.sytabex.addloan.SytaBexAddAndReturnActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import start.Launch;
import start.LoansB;
import start.ProgramB;
import start.Screen;

/** B16 loan list with its status filter and paging, B17 lend assets, B18 return them (each with the checks the form makes), from the dashboard's loan card. */
@RunWith(RobolectricTestRunner.class)
public class LoansTest extends ProgramB.WithServer {

    /**
     * Every test starts from a fresh login with the administrator account, which the assertions
     * rely on for the full list and the lend and return actions.
     */
    private SytaBexListActivity adminList() throws Exception {
        return LoansB.loanList(server, "administrator", "administrator");
    }

    /**
     * Visible texts in screen order; tests read index 0 as the label of the current status filter.
     */
    private static List<String> shown(Activity a) {
        return Screen.texts(a);
    }

    /** The loans the list holds, by their numbers. */
    private static List<String> loans(SytaBexListActivity list) {
        List<String> ids = new java.util.ArrayList<>();
        // The adapter's current list keeps the displayed order, so comparing against an ordered
        // List also checks the newest-first sorting.
        for (Object loan : list.getSytaBexAdapter().getCurrentList()) ids.add(((com.calvodex.sdp.assets.sytabex.model.SytaBex) loan).getCustomId());
        return ids;
    }

    /** Picks a filter in the list's status sheet. */
    private static void filter(Activity list, String status) {
        list.findViewById(R.id.loanListFilterText).performClick();
        // Settling first lets the status sheet attach before tap looks for the status text inside
        // it.
        Launch.settle();
        tap(sheet(list), status);
    }

    /** The form's field that opens a picker or a date dialog when tapped. */
    private static void tapField(Activity form, int layout) {
        ((TextInputLayout) form.findViewById(layout)).getEditText().performClick();
        // Settling here makes sure the picker sheet or date dialog is up before the caller taps
        // inside it.
        Launch.settle();
    }

    /** The add / return form, opened from the list's button and its action sheet. */
    private static Activity form(SytaBexListActivity list, int action) throws Exception {
        list.findViewById(R.id.loanListAddButton).performClick();
        Launch.settle();
        tap(sheet(list), text(action));
        // The action starts a new activity; Launch.next waits up to 100 ms for it, and the second
        // settle lays its views out before the test touches them.
        Activity form = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        return form;
    }

    /** Picks assets in the form's asset picker and confirms them. */
    private static void pickAssets(Activity form, String... names) {
        form.findViewById(R.id.progb_sytabex_assets_box).performClick();
        Launch.settle();
        View picker = sheet(form);
        for (String name : names) tap(picker, name);
        // Tapping names only marks them; clicking the picker's listFilterBar view is what confirms
        // the marked assets into the form.
        picker.findViewById(R.id.listFilterBar).performClick();
        Launch.settle();
    }

    private static void save(Activity form) {
        // Goes through the shadow's clickMenuItem, so the activity's own options-item handling
        // runs as if the toolbar's save were tapped.
        Shadows.shadowOf(form).clickMenuItem(R.id.checkin_menu_save);
        Launch.settle();
    }

    private JsonObject asset(String name) {
        // Exact name match on the store's assets; orElseThrow fails the test at once if the seed
        // data lacks the asset.
        return server.store.assets.stream().filter(a -> name.equals(a.get("name").getAsString())).findFirst().orElseThrow();
    }

    @Test
    public void listShowsLoansByStatusAndPages() throws Exception {
        // 30 more loans of one keyboard, each returned: with the seeded one, 31 closed loans
        JsonObject admin = server.store.technicians.get(0);
        // The keyboard's server id is needed because loans and returns refer to assets by id, not
        // by name.
        String kbd = asset("KBD-003").get("id").getAsString();
        for (int i = 0; i < 30; i++) {
            // Each loan starts at 1000 and ends at 2000, and the return at 3000 closes it before
            // the next loop reuses the same keyboard.
            server.store.createLoan(JsonParser.parseString("{\"loaned_assets\":[{\"asset\":{\"id\":\"" + kbd + "\"}}],\"loaned_to\":{\"id\":\"3\"},"
                    + "\"start_time\":{\"value\":1000},\"end_time\":{\"value\":2000}}").getAsJsonObject(), admin, 1000);
            server.store.returnAssets(JsonParser.parseString("{\"asset\":[{\"id\":\"" + kbd + "\"}]}").getAsJsonObject(), admin, 3000);
        }
        SytaBexListActivity list = adminList();

        // On Loan (the default) lists the loans still out, expired ones among them
        assertEquals(text(R.string.asset_loan_on_loan), shown(list).get(0));
        // Three loans are still out, newest first; LN-3 is already expired yet still counts as on
        // loan.
        assertEquals(List.of("LN-4", "LN-3", "LN-1"), loans(list));
        assertTrue(shown(list).containsAll(List.of("# LN-4", "On Loan", "# LN-3", "Expired")));

        filter(list, text(R.string.asset_loan_expired));
        assertEquals(text(R.string.asset_loan_expired), shown(list).get(0));
        // The expired filter keeps only the loan whose end has passed.
        assertEquals(List.of("LN-3"), loans(list));

        // Closed: a page of 25, the next one when the list is scrolled to its end, then the count
        filter(list, text(R.string.asset_loan_closed));
        RecyclerView rows = list.findViewById(R.id.loanListRecyclerView);
        // Closed loans arrive in pages: 31 exist, the first page holds 25.
        assertEquals(25, loans(list).size());
        // Scrolling to the 25th row (index 24) reaches the end of the first page, which loads the
        // next; 25 + 6 gives the 31 checked below.
        rows.scrollToPosition(24);
        Launch.settle();
        assertEquals(31, loans(list).size());
        // LN-2 is the lowest-numbered closed loan, so in newest-first order it only shows up on
        // the second page.
        assertTrue(loans(list).contains("LN-2"));
        // The last adapter position holds the total-count text, which appears only once the list
        // is scrolled down to it.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Launch.settle();
        assertTrue(shown(list).toString(), shown(list).contains("31 " + text(R.string.asset_loans_count)));
    }

    @Test
    public void lendsPickedAssetsToAUser() throws Exception {
        SytaBexListActivity list = adminList();
        Activity form = form(list, R.string.android_activity_asset_loan_add_new_loan);
        assertEquals(SytaBexAddAndReturnActivity.class, form.getClass());

        tapField(form, R.id.progb_sytabex_site);
        tap(sheet(form), "Head Office");
        tapField(form, R.id.progb_sytabex_user);
        tap(sheet(form), "Kim Lee");
        pickAssets(form, "PHN-006", "KBD-001");
        // A due date 7 days ahead of now, picked through the date dialog below.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 7);
        tapField(form, R.id.progb_sytabex_return_date);
        LoansB.pickDate(due);
        save(form);

        LoansB.finished(list, form);
        // The store appends loans, so the one just made by the form is the last element.
        JsonObject loan = server.store.loans.get(server.store.loans.size() - 1);
        assertEquals("Kim Lee", loan.getAsJsonObject("loaned_to").get("name").getAsString());
        StringBuilder names = new StringBuilder();
        // Names are joined with a trailing space each, so the expected string ends in a space;
        // their order follows the order the assets were picked.
        for (JsonElement e : loan.getAsJsonArray("loaned_assets")) names.append(e.getAsJsonObject().getAsJsonObject("asset").get("name").getAsString()).append(' ');
        assertEquals("PHN-006 KBD-001 ", names.toString());
        long end = Long.parseLong(loan.getAsJsonObject("end_time").get("value").getAsString());
        // Only the day is compared, since the dialog sets the date and the time of day saved with
        // it may differ from now.
        assertEquals(due.get(Calendar.DAY_OF_YEAR), dayOf(end));
        assertEquals(text(R.string.asset_loan_added), LoansB.snackbar(list));
        assertTrue(shown(list).contains("# " + loan.get("custom_id").getAsString()));
    }

    /**
     * Uses the default time zone, the same as the Calendar the due date came from, so both sides
     * give the same day for the same instant.
     */
    private static int dayOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.DAY_OF_YEAR);
    }

    @Test
    public void lendingNeedsAssetsAndAUserAndTheServersConsent() throws Exception {
        SytaBexListActivity list = adminList();
        Activity form = form(list, R.string.android_activity_asset_loan_add_new_loan);
        // The loan count before any save, to prove that the refused attempts create nothing.
        int loans = server.store.loans.size();

        // no assets: the asset box says so
        save(form);
        // With no assets picked the save stops at the asset box's own error view.
        assertTrue(form.findViewById(R.id.progb_sytabex_asset_error).isShown());

        tapField(form, R.id.progb_sytabex_site);
        tap(sheet(form), "Head Office");
        pickAssets(form, "PHN-006");

        // no user: the user field asks for one
        save(form);
        assertEquals(text(R.string.return_to_is_mandatory), ((TextInputLayout) form.findViewById(R.id.progb_sytabex_user)).getError());
        // Still the starting count: the missing user stopped the save before any request.
        assertEquals(loans, server.store.loans.size());

        // the asset went on loan elsewhere meanwhile: the server refuses and the form shows why
        tapField(form, R.id.progb_sytabex_user);
        tap(sheet(form), "Kim Lee");
        String phone = asset("PHN-006").get("id").getAsString();
        // The phone is lent on the server after the form picked it, so the form's choice is out of
        // date when it saves.
        server.store.createLoan(JsonParser.parseString("{\"loaned_assets\":[{\"asset\":{\"id\":\"" + phone + "\"}}],\"loaned_to\":{\"id\":\"3\"},"
                + "\"start_time\":{\"value\":1000},\"end_time\":{\"value\":2000}}").getAsJsonObject(), server.store.technicians.get(0), 1000);
        save(form);
        // The refused save keeps the form open rather than finishing it.
        assertFalse(form.isFinishing());
        // The conflicting loan took the next number, so a loan saved by the form would have shown
        // as LN-(loans + 2); e.g. 4 loans before gives LN-5 for the conflict and LN-6 for the
        // form.
        assertNull(find(form.getWindow().getDecorView(), "# LN-" + (loans + 2)));
        assertTrue(String.valueOf(LoansB.snackbar(form)).contains("PHN-006 is already on loan"));
    }

    @Test
    public void returnsLoanedAssets() throws Exception {
        SytaBexListActivity list = adminList();
        // The same form activity opened through the return action of the list's sheet.
        Activity form = form(list, R.string.android_activity_asset_loan_forms_return_title);

        pickAssets(form, "PHN-001");
        // the asset's chip opens its details
        tap(form.getWindow().getDecorView(), "PHN-001");
        // Tapping the asset's chip opens a details sheet, whose texts include the asset's barcode
        // from the store.
        assertTrue(Screen.texts(sheet(form)).contains(asset("PHN-001").get("barcode").getAsString()));
        // every value of the loaned asset is shown, its loan end too
        assertFalse(Screen.texts(sheet(form)).contains(text(R.string.sdp_org_none)));
        tapField(form, R.id.progb_sytabex_user);
        tap(sheet(form), "Alice Brown");
        // no return date yet: the field asks for one
        save(form);
        // The error text is the generic empty-field message formatted with the return-date label.
        assertEquals(text(R.string.empty_text_error_msg, text(R.string.asset_return_date)),
                ((TextInputLayout) form.findViewById(R.id.progb_sytabex_return_date)).getError());
        assertFalse(form.isFinishing());
        tapField(form, R.id.progb_sytabex_return_date);
        // Today is used as the return date.
        LoansB.pickDate(Calendar.getInstance());
        save(form);

        LoansB.finished(list, form);
        JsonObject phone = asset("PHN-001");
        // After the return the server clears the asset's loan end and puts it back in the In Store
        // state.
        assertTrue(phone.get("loan_end").isJsonNull());
        assertEquals("In Store", phone.getAsJsonObject("state").get("name").getAsString());
        assertEquals(text(R.string.asset_loan_returned), LoansB.snackbar(list));
    }
}
