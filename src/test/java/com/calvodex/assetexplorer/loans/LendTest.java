/*
 * Robolectric tests of the lending form, opened from the Loan page's left button after logging in
 * against a fresh stub server. Every field is filled through the same pattern: tap the field, let
 * the UI settle, then pick a row in the bottom sheet that opens. A site has to be picked before
 * any asset, because the asset field asks for one first. Submitting goes through the form's
 * btn_submit menu item. On success the form finishes and opens the new loan's details, and the
 * tests check both that screen and the asset record in the server's store. The scanner is started
 * by hand from the intent the form asked for, and its result is handed back with receiveResult,
 * because Robolectric only records a start and does not carry it out.
 */
package com.calvodex.assetexplorer.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addloanasset.model.UsersResponse;
import com.calvodex.assetexplorer.addloanasset.view.AddLoanAssetActivity;
import com.calvodex.assetexplorer.addloanasset.view.AssetDetailsBottomSheet;
import com.calvodex.assetexplorer.loandetails.view.LoanDetailsActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.time.Duration;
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
import stubs.camera.CameraFeed;

/** A17 lend assets and A23 the asset peek, from the dashboard's Loan page "Add", and the checks of the lending form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LendTest {
    /**
     * A new server for each test, so loans made in one test never reach the next.
     */
    private AssetServer server;

    @Before
    public void startServer() { server = AssetServer.start(); }

    @After
    public void stopServer() { server.stop(); }

    /**
     * Opens the form the same way a user would, and casts it so that Loans can find the sheets it
     * shows through its fragment manager.
     */
    private FragmentActivity addLoanForm() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        Activity form = Loans.loanPageButton(main, R.id.left_button_layout);
        assertEquals(AddLoanAssetActivity.class, form.getClass());
        return (FragmentActivity) form;
    }

    private static void pickSite(FragmentActivity form, String site) {
        form.findViewById(R.id.et_sites).performClick();
        // Settling lets the site sheet show before Loans looks for the row to pick.
        Launch.settle();
        Loans.pickInSheet(form, site);
    }

    private static void pickUser(FragmentActivity form, String user) {
        form.findViewById(R.id.et_loaned_user).performClick();
        Launch.settle();
        Loans.pickInSheet(form, user);
    }

    @Test
    public void lendPickedAssetToAUserForTheDayOpensTheNewLoan() throws Exception {
        FragmentActivity form = addLoanForm();
        pickSite(form, "Head Office");
        Loans.pickAssets(form, "PHN-006");
        pickUser(form, "Carol Diaz");
        ((EditText) form.findViewById(R.id.et_comments)).setText("For the offsite");
        // Both dates start as today: a loan for the day.
        String today = ((TextView) form.findViewById(R.id.et_loan_start_date)).getText().toString();
        // Both dates start as the same day, so by default a loan runs for that day only.
        assertEquals(today, ((TextView) form.findViewById(R.id.et_loan_end_date)).getText().toString());
        Screen.save(form, "a17-lend-form");

        // Submit is an options menu item, not a view, so it is clicked through the shadow.
        shadowOf(form).clickMenuItem(R.id.btn_submit);
        Launch.settle();
        Activity details = Launch.next(Duration.ofMillis(100));
        assertEquals(LoanDetailsActivity.class, details.getClass());
        // Settles again after the details screen starts, so that the loan it loads from the server
        // is on screen before its texts are read.
        Launch.settle();
        List<String> shown = Screen.save(details, "a17-lend-details");
        assertTrue(shown.containsAll(List.of("On Loan", "Carol Diaz", "Head Office", "For the offsite", "PHN-006")));
        // The form finishes once the loan is made, so Back does not return to it.
        assertTrue(form.isFinishing());

        JsonObject phone = Loans.asset(server, "PHN-006");
        assertEquals("Carol Diaz", phone.getAsJsonObject("user").get("name").getAsString());
        // The stored end is Loans.day(0) in milliseconds, which ties the default end to today.
        assertEquals(Loans.day(0).getTimeInMillis(), phone.getAsJsonObject("loan_end").get("value").getAsLong());
    }

    @Test
    public void lendScannedAssetUntilALaterDayWithoutComment() throws Exception {
        FragmentActivity form = addLoanForm();
        pickSite(form, "Head Office");
        // CAMERA is granted before the scan button is tapped.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.scan_asset).performClick();
        Launch.settle();
        // The scanner intent is taken from the form's own record of what it asked for, because the
        // result has to be matched to this request.
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form.getApplication()).getNextStartedActivity();  // the same start, as the application saw it
        // Launch.start builds the scanner screen from the form's intent.
        Activity scanner = Launch.start(scan);
        Launch.settle();
        // The barcode comes from the server's record, so the picture matches the asset whatever
        // code the store holds.
        String barcode = Loans.asset(server, "PHN-006").get("barcode").getAsString();
        // Feeds the camera a 400 by 200 CODE_128 picture of that code; show returns true, which
        // the test requires.
        assertTrue(CameraFeed.show(scanner, CameraFeed.picture(barcode, BarcodeFormat.CODE_128, 400, 200)));
        Launch.settle();
        Screen.save(scanner, "a17-scan");
        scanner.findViewById(R.id.btn_submit).performClick();
        Launch.settle();
        // Hands the scanner's result code and data back to the form as the answer to the scan
        // intent.
        shadowOf(form).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Launch.settle();
        assertTrue(Loans.shows(form.findViewById(R.id.chips_view), "PHN-006"));

        // Unlike the first test, no comment is typed here, so the details screen shows "No
        // comments".
        pickUser(form, "Kim Lee");
        form.findViewById(R.id.et_loan_end_date).performClick();
        Launch.settle();
        // Picks a date seven days on, which becomes the stored loan_end checked below.
        Loans.pickDate(Loans.day(7));
        shadowOf(form).clickMenuItem(R.id.btn_submit);
        Launch.settle();
        Activity details = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        List<String> shown = Screen.save(details, "a17-scan-details");
        assertTrue(shown.containsAll(List.of("Kim Lee", "No comments", "PHN-006")));
        assertEquals(Loans.day(7).getTimeInMillis(), Loans.asset(server, "PHN-006").getAsJsonObject("loan_end").get("value").getAsLong());
    }

    @Test
    public void aScannedAssetTakenOffTheListStaysOffWhenTheNextIsScanned() throws Exception {
        FragmentActivity form = addLoanForm();
        pickSite(form, "Head Office");
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.scan_asset).performClick();
        Launch.settle();
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form.getApplication()).getNextStartedActivity();
        Activity scanner = Launch.start(scan);
        Launch.settle();
        String phone = Loans.asset(server, "PHN-006").get("barcode").getAsString();
        assertTrue(CameraFeed.show(scanner, CameraFeed.picture(phone, BarcodeFormat.CODE_128, 400, 200)));
        Launch.settle();
        RecyclerView picked = scanner.findViewById(R.id.recyclerview);
        // Loans.row finds the phone's row in the scanner's list before it is removed.
        Loans.row(picked, "PHN-006");
        // After the phone is taken off by its close icon, the list is empty.
        picked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chip_close_icon).performClick();
        Launch.settle();
        assertEquals(0, picked.getAdapter().getItemCount());

        String printer = Loans.asset(server, "PRN-HO-02").get("barcode").getAsString();
        // A second scan, this time of the printer, goes into the same scanner session.
        assertTrue(CameraFeed.show(scanner, CameraFeed.picture(printer, BarcodeFormat.CODE_128, 400, 200)));
        Launch.settle();
        scanner.findViewById(R.id.btn_submit).performClick();
        Launch.settle();
        shadowOf(form).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Launch.settle();
        assertTrue(Loans.shows(form.findViewById(R.id.chips_view), "PRN-HO-02"));
        // Only the printer comes back to the form, so the removed phone must not return from
        // earlier scan state.
        assertFalse("the phone taken off the scanned list came back", Loans.shows(form.findViewById(R.id.chips_view), "PHN-006"));
    }

    @Test
    public void tappingAPickedAssetPeeksAtItsDetails() throws Exception {
        FragmentActivity form = addLoanForm();
        pickSite(form, "Head Office");
        Loans.pickAssets(form, "PRN-HO-02");
        ((ViewGroup) form.findViewById(R.id.chips_view)).getChildAt(0).performClick();
        Launch.settle();

        AssetDetailsBottomSheet peek = Loans.shown(form, AssetDetailsBottomSheet.class);
        assertNotNull(peek);
        View sheet = peek.requireView();
        assertEquals("PRN-HO-02", ((TextView) sheet.findViewById(R.id.ci_name)).getText().toString());
        assertEquals("HP LaserJet Pro M404", ((TextView) sheet.findViewById(R.id.product_name)).getText().toString());
        assertEquals(Loans.asset(server, "PRN-HO-02").get("barcode").getAsString(), ((TextView) sheet.findViewById(R.id.barcode)).getText().toString());
        assertEquals("Head Office", ((TextView) sheet.findViewById(R.id.asset_site)).getText().toString());
        // The repair switch exists in the sheet but is hidden when lending.
        assertFalse("the repair switch is for returns only", sheet.findViewById(R.id.repair_state).isShown());
    }

    @Test
    public void peekWithTheServerGoneStopsItsProgress() throws Exception {
        FragmentActivity form = addLoanForm();
        pickSite(form, "Head Office");
        Loans.pickAssets(form, "PRN-HO-02");
        // The server is stopped before the tap, so the peek's request fails.
        server.stop();
        ((ViewGroup) form.findViewById(R.id.chips_view)).getChildAt(0).performClick();
        Launch.settle();
        // After the failure the progress bar is hidden, not left spinning.
        assertEquals(View.INVISIBLE, Loans.shown(form, AssetDetailsBottomSheet.class).requireView().findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void usersReplyWithAStatusSerializes() throws Exception {
        // A users reply that carries a response_status list, parsed with Gson.
        UsersResponse reply = new Gson().fromJson("{\"response_status\":[{\"status_code\":2000,\"status\":\"success\",\"messages\":[{\"message\":\"ok\"}]}],\"users\":[]}", UsersResponse.class);
        // Writing the object graph to a stream that discards everything throws
        // NotSerializableException if any object reachable from the reply is not Serializable, so
        // the test passes only if the whole reply serializes.
        new ObjectOutputStream(OutputStream.nullOutputStream()).writeObject(reply);
    }

    @Test
    public void formAsksForSiteAssetsUserAndEndNotBeforeStart() throws Exception {
        FragmentActivity form = addLoanForm();
        // The store's loan count before any checks, compared at the end to show that nothing was
        // sent.
        int loans = server.store.loans.size();

        form.findViewById(R.id.chips_edittext).performClick();
        Launch.settle();
        // Tapping the asset field with no site picked shows the select-site snackbar instead of
        // the asset picker.
        assertEquals(form.getString(R.string.select_site_error), Loans.snackbar(form));
        // Waits the snackbar out, so the next snackbar read is the new one.
        Loans.waitOutSnackbar();

        shadowOf(form).clickMenuItem(R.id.btn_submit);
        Launch.settle();
        // Submitting with no assets shows the no-assets snackbar.
        assertEquals(form.getString(R.string.helper_text_no_assets), Loans.snackbar(form));
        Loans.waitOutSnackbar();

        pickSite(form, "Head Office");
        Loans.pickAssets(form, "PHN-006");
        shadowOf(form).clickMenuItem(R.id.btn_submit);
        Launch.settle();
        // With a site and an asset but no user, the user field carries an error whose text is the
        // user sheet's title.
        assertEquals(form.getString(R.string.select_user_bottom_sheet_title), String.valueOf(((TextInputLayout) form.findViewById(R.id.loaned_user)).getError()));

        // A start after the end moves the end to the start, and says why.
        form.findViewById(R.id.et_loan_start_date).performClick();
        Launch.settle();
        // Three days on is after the end date, which is still today.
        Loans.pickDate(Loans.day(3));
        assertEquals(form.getString(R.string.greater_end_date_error), Loans.snackbar(form));
        assertEquals(((TextView) form.findViewById(R.id.et_loan_start_date)).getText().toString(),
                ((TextView) form.findViewById(R.id.et_loan_end_date)).getText().toString());

        // Every refused submit left the store's loan count unchanged.
        assertEquals("nothing was sent", loans, server.store.loans.size());
        assertFalse(form.isFinishing());
    }
}
