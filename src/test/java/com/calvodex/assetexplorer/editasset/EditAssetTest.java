/*
 * Edits assets from their details screen and checks the result both on that screen and in the
 * asset server's stored JSON. details() logs in, scans the asset's stored barcode from the
 * dashboard and waits for the details. edit() opens the form through the edit button, and save()
 * taps the toolbar tick. returnResult then hands the edit screen's result back to the details
 * screen so that it shows the change. The tests cover typed fields, pickers, a scanned barcode,
 * asset and workstation UDFs, adding a product, owner fields driven by state, refused saves, and
 * the two conditions that hide the edit button.
 */
package com.calvodex.assetexplorer.editasset;

import static com.calvodex.assetexplorer.scanasset.ScanSteps.assertScreen;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.addProduct;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.assertShows;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.pick;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.returnResult;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.show;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.snackbarTimesOut;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.tapAssetCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivityKotlin;
import com.calvodex.assetexplorer.editasset.view.EditAssetActivity;
import com.calvodex.assetexplorer.scanasset.ScanSteps;
import com.calvodex.assetexplorer.scanasset.view.ScannerActivityNonPlayServicesKotlin;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.Launch;
import stubs.assetserver.AssetServer;

/**
 * A15: edit an asset or a workstation from its details (reached by scanning it from the
 * dashboard): typed fields, a picker, a barcode by scan, a UDF; the details show the change.
 * Rules: state ownership (a state that requires an owner shows the owner fields, one that mandates
 * it refuses a save without one), required fields and a duplicate value (server answer 4008) with
 * the app's own messages, and editing only from build 6715 with the modify role.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditAssetTest {
    /**
     * Started fresh before each test, so edits saved by one test never show up in another.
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

    @Test
    public void editedFieldsPickerScannedBarcodeAndUdfShowInTheDetails() throws Exception {
        Activity details = details("administrator", "PRN-HO-01");
        Activity edit = edit(details);
        // The form opens filled with the stored values, including the owner and a UDF found by its
        // key.
        assertEquals("PRN-HO-01", text(edit, R.id.et_ci_name));
        assertEquals("Alice Brown", text(edit, R.id.et_ea_user));
        assertEquals("CC-100", udf(edit, "udf_sline_1801").getText().toString());

        ((EditText) edit.findViewById(R.id.et_ci_name)).setText("PRN-HO-01A");
        ((EditText) edit.findViewById(R.id.et_ea_location)).setText("4th floor");
        // The vendor field opens a picker instead of taking typed text; after it settles, pick
        // chooses the entry by its label.
        edit.findViewById(R.id.et_ea_vendor).performClick();
        Launch.settle();
        pick(edit, "Lenovo");
        tapRightIcon(edit.findViewById(R.id.et_ea_barcode));
        // The barcode icon must start the scanner at once, so no wait is allowed.
        Activity scanner = Launch.next(Duration.ZERO);
        assertScreen(ScannerActivityNonPlayServicesKotlin.class, scanner);
        show(scanner, "BC-NEW-77", BarcodeFormat.QR_CODE);
        // Delivers the scanner's result to the edit screen, which fills the barcode field with it.
        returnResult(edit, scanner);
        assertEquals("BC-NEW-77", text(edit, R.id.et_ea_barcode));
        udf(edit, "udf_sline_1801").setText("CC-200");
        udf(edit, "udf_pick_1803").performClick();
        Launch.settle();
        pick(edit, "Partial");

        save(edit);
        // The details screen refreshes from the edit screen's result; without this the details
        // would not show the change.
        returnResult(details, edit);
        assertShows(details, "PRN-HO-01A updated successfully");
        assertEquals("PRN-HO-01A", ((AppCompatActivity) details).getSupportActionBar().getTitle());
        assertShows(details, "BC-NEW-77");
        assertShows(details, "Lenovo");
        assertShows(details, "4th floor");
        assertShows(details, "CC-200");
        assertShows(details, "Partial");
        // Reading the server's store proves that the save reached the server and did not just
        // change the screen.
        JsonObject stored = asset("PRN-HO-01A");
        assertEquals("BC-NEW-77", stored.get("barcode").getAsString());
        assertEquals("Lenovo", stored.getAsJsonObject("vendor").get("name").getAsString());
        assertEquals("Partial", stored.getAsJsonObject("udf_fields").get("udf_pick_1803").getAsString());
        // The owner was not touched, so it must still be Alice Brown: fields that were not edited
        // survive the save.
        assertEquals("Alice Brown", stored.getAsJsonObject("user").get("name").getAsString());
    }

    @Test
    public void workstationIsSavedAsAWorkstationWithItsOwnUdfs() throws Exception {
        Activity details = details("administrator", "SRV-APP-01");
        Activity edit = edit(details);
        assertEquals("Group A", udf(edit, "udf_pick_2003").getText().toString());
        udf(edit, "udf_pick_2003").performClick();
        Launch.settle();
        pick(edit, "Group C");
        // This asset is a workstation, so its UDFs have their own keys and are stored under
        // workstation_udf_fields and not udf_fields.
        udf(edit, "udf_sline_2001").setText("R2-U04");

        save(edit);
        returnResult(details, edit);
        assertShows(details, "SRV-APP-01 updated successfully");
        JsonObject stored = asset("SRV-APP-01");
        assertEquals("Group C", stored.getAsJsonObject("workstation_udf_fields").get("udf_pick_2003").getAsString());
        assertEquals("R2-U04", stored.getAsJsonObject("workstation_udf_fields").get("udf_sline_2001").getAsString());
    }

    @Test
    public void productAddedFromTheEditFormBecomesTheAssetsProduct() throws Exception {
        Activity details = details("administrator", "PRN-HO-01");
        Activity edit = edit(details);
        // Adds a new product from the product field of the edit form; the field must then hold the
        // new name and the form shows a confirmation.
        addProduct(edit, R.id.et_ea_product_name, "LaserJet X1");
        assertEquals("LaserJet X1", text(edit, R.id.et_ea_product_name));
        assertShows(edit, "Product added.");

        save(edit);
        returnResult(details, edit);
        assertShows(details, "LaserJet X1");
        JsonObject stored = asset("PRN-HO-01");
        assertEquals("LaserJet X1", stored.getAsJsonObject("product").get("name").getAsString());
        // The new product keeps the asset's product type, Printer.
        assertEquals("Printer", stored.getAsJsonObject("product_type").get("name").getAsString());
    }

    @Test
    public void stateDecidesWhetherAnOwnerIsShownAndRequired() throws Exception {
        Activity details = details("administrator", "PRN-HO-02");  // In Store, no owner
        Activity edit = edit(details);
        assertFalse(edit.findViewById(R.id.lay_ea_associate_to).isShown());

        // Choosing "In Use" shows the owner fields, and saving without an owner is refused while
        // the form stays open.
        chooseState(edit, "In Use");
        assertTrue(edit.findViewById(R.id.lay_ea_associate_to).isShown());
        assertTrue(edit.findViewById(R.id.lay_ea_user).isShown());
        save(edit);
        assertShows(edit, "Provide Associated User or Asset");
        assertFalse(edit.isFinishing());
        // Waits until the snackbar is gone, so later checks for a message cannot match this old
        // one.
        snackbarTimesOut();

        // "In Repair" hides the owner fields again, which shows that the state decides whether
        // they are visible.
        chooseState(edit, "In Repair");
        assertFalse(edit.findViewById(R.id.lay_ea_associate_to).isShown());
        chooseState(edit, "In Use");
        edit.findViewById(R.id.et_ea_user).performClick();
        Launch.settle();
        pick(edit, "Bob Chen");
        // Picking the user fills in the department from that user, here Finance.
        assertEquals("Finance", text(edit, R.id.et_ea_department));
        save(edit);
        returnResult(details, edit);
        assertShows(details, "PRN-HO-02 updated successfully");
        assertShows(details, "Bob Chen");
        JsonObject stored = asset("PRN-HO-02");
        assertEquals("In Use", stored.getAsJsonObject("state").get("name").getAsString());
        assertEquals("Bob Chen", stored.getAsJsonObject("user").get("name").getAsString());
    }

    @Test
    public void missingNameAndDuplicateBarcodeShowTheAppsMessages() throws Exception {
        Activity edit = edit(details("administrator", "PRN-HO-01"));
        ((EditText) edit.findViewById(R.id.et_ci_name)).setText("");
        save(edit);
        assertShows(edit, "Provide CI Name");
        // Waits until the snackbar is gone so the next message check sees only the next save's
        // answer.
        snackbarTimesOut();

        ((EditText) edit.findViewById(R.id.et_ci_name)).setText("PRN-HO-01");
        ((EditText) edit.findViewById(R.id.et_ea_barcode)).setText("100102");  // PRN-HO-02's
        save(edit);
        assertShows(edit, "BARCODE already exists.");
        assertFalse(edit.isFinishing());
        // The refused save leaves the stored barcode at its old value, 100101.
        assertEquals("100101", asset("PRN-HO-01").get("barcode").getAsString());
    }

    @Test
    public void editIsOfferedFromBuild6715() throws Exception {
        // 6714 is one below the build that allows editing, so the edit button must be gone.
        server.settings.buildNumber = "6714";
        Activity details = details("administrator", "PRN-HO-01");
        assertEquals(View.GONE, details.findViewById(R.id.fab_edit_asset_details).getVisibility());
    }

    @Test
    public void editNeedsTheModifyRole() throws Exception {
        // This account has no modify role, so the edit button must be gone.
        Activity details = details("guest", "PRN-HO-01");
        assertEquals(View.GONE, details.findViewById(R.id.fab_edit_asset_details).getVisibility());
    }

    // ---------------------------------------------------------------- steps

    /** From the start, logged in: the dashboard's Scan, the asset's barcode, its details. */
    private Activity details(String user, String assetName) throws Exception {
        // The password is the same as the user name, for both accounts used here.
        Activity main = ScanSteps.dashboard(server, user, user);
        Activity scanner = tapAssetCard(main, R.id.middle_button_layout);
        // Shows the asset's barcode, as stored on the server, to the scanner as a CODE_128 image.
        show(scanner, asset(assetName).get("barcode").getAsString(), BarcodeFormat.CODE_128);
        // The first activity started after the scan is taken and dropped; the details screen is
        // the next one, waited for up to a second.
        Launch.next(Duration.ZERO);
        Launch.settle();
        Activity details = Launch.next(Duration.ofSeconds(1));
        assertScreen(AssetDetailsActivityKotlin.class, details);
        Launch.settle();
        return details;
    }

    private static Activity edit(Activity details) throws Exception {
        View fab = details.findViewById(R.id.fab_edit_asset_details);
        // Fails at once if the edit button is hidden, instead of clicking a view that is not
        // shown.
        assertTrue("the details offer Edit", fab.isShown());
        fab.performClick();
        Activity edit = Launch.next(Duration.ZERO);
        assertScreen(EditAssetActivity.class, edit);
        Launch.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));  // a frame: the UDF rows lay out
        return edit;
    }

    private static void save(Activity edit) {
        // Save is the done item in the toolbar; it must be on screen before it can be clicked.
        View tick = edit.findViewById(R.id.action_done);
        assertNotNull("the toolbar shows Save", tick);
        tick.performClick();
        Launch.settle();
    }

    private static void chooseState(Activity edit, String state) {
        // Opens the state picker and chooses the state by its label.
        edit.findViewById(R.id.et_ea_asset_state).performClick();
        Launch.settle();
        pick(edit, state);
    }

    /** A tap on the field's right-hand icon. */
    private static void tapRightIcon(View field) {
        long now = SystemClock.uptimeMillis();
        // The touch point is two pixels left of the field's right edge and halfway down its
        // height; for example, a height of 48 gives y = 24.
        float x = field.getRight() - 2, y = field.getHeight() / 2f;
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The down and up events are 50 ms apart at the same point, so they make a plain tap.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Launch.settle();
    }

    private static EditText udf(Activity edit, String field) {
        // UDF fields are found by their key as a view tag, searched across the whole window.
        EditText view = edit.getWindow().getDecorView().findViewWithTag(field);
        assertNotNull("the form shows " + field, view);
        return view;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private JsonObject asset(String name) {
        // Returns the first stored asset with that name; a name that is not in the store fails the
        // test with an AssertionError.
        return server.store.assets.stream().filter(a -> a.get("name").getAsString().equals(name)).findFirst()
                .orElseThrow(() -> new AssertionError("no asset " + name + " on the server"));
    }
}
