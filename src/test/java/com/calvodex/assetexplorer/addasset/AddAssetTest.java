/*
 * Robolectric tests drive the scanner, add-asset form and summary screens against a locally
 * started AssetServer whose store holds assets, products and technicians. Each test reaches the
 * scanner through scanner(), feeds codes with ScanSteps.show, opens the form through done(), picks
 * values from sheets and saves through save(). Results are checked both on screen, where rows()
 * reads the summary list, and in server.store, where asset() finds an asset by name. Setting
 * server.settings.buildNumber before login switches a test to the older server path. Tests share
 * no state beyond the server, which is recreated for each test.
 */
package com.calvodex.assetexplorer.addasset;

import static com.calvodex.assetexplorer.scanasset.ScanSteps.assertScreen;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.addProduct;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.assertShows;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.pick;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.show;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.snackbarTimesOut;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.tapAssetCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.model.AssetsAddedStatusKotlin;
import com.calvodex.assetexplorer.addasset.view.AddAssetActivityKotlin;
import com.calvodex.assetexplorer.addasset.view.ProductFragment;
import com.calvodex.assetexplorer.addasset.view.ProductFragmentKotlin;
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivityKotlin;
import com.calvodex.assetexplorer.failedbarcodes.FailedBarCodesActivityKotlin;
import com.calvodex.assetexplorer.scanasset.ScanSteps;
import com.calvodex.assetexplorer.scanasset.view.ScannerActivityNonPlayServicesKotlin;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.Launch;
import stubs.assetserver.AssetServer;

/**
 * A8 add assets from scanned codes (product type, product, site), with the summary of what was
 * added and what failed; A10 the summary opens the asset that already holds a failed code; A9 add
 * a product from the form. Rules: at most 10 codes, required fields, the add-product role, and
 * servers before build 6703 (product list with "Others", the CMDB add call).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddAssetTest {
    /**
     * Tests read and change its store and settings directly to set up cases and check what was
     * sent.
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
    public void scannedCodesBecomeAssetsAndTheSummaryListsAddedAndFailed() throws Exception {
        Activity scanner = scanner("administrator");
        show(scanner, "NEW-1", BarcodeFormat.CODE_128);
        show(scanner, "NEW-1", BarcodeFormat.CODE_128);   // the same code again is dropped
        show(scanner, "100101", BarcodeFormat.QR_CODE);   // PRN-HO-01 already has it
        // Three scans but two codes: the count only includes distinct codes.
        assertShows(scanner, "2 barcodes scanned");
        Activity add = done(scanner);
        assertShows(add, "NEW-1");
        assertShows(add, "100101");

        // Type, product and site are picked in that order; productTypeAndProductAreRequired shows
        // that the product picker stays shut until a type is chosen.
        add.findViewById(R.id.tv_product_type).performClick();
        Launch.settle();
        pick(add, "Printer");
        add.findViewById(R.id.tv_product_name).performClick();
        Launch.settle();
        pick(add, "HP OfficeJet Pro 9015");
        add.findViewById(R.id.tv_site).performClick();
        Launch.settle();
        pick(add, "Branch Office");
        ((EditText) add.findViewById(R.id.et_location)).setText("Lab 4");
        Activity summary = save(add);

        assertScreen(FailedBarCodesActivityKotlin.class, summary);
        List<String> rows = rows(summary);
        // Rows come in pairs, barcode then status, in scan order, so one code can fail while the
        // other is still added.
        assertEquals(List.of("Barcode: NEW-1", "Status: Asset added successfully",
                "Barcode: 100101", "Status: An asset with this barcode already exists"), rows);
        // The store, not the screen, confirms what was sent; asset() looks the asset up by name,
        // which for this asset is its barcode.
        JsonObject added = asset("NEW-1");
        assertEquals("NEW-1", added.get("barcode").getAsString());
        assertEquals("HP OfficeJet Pro 9015", added.getAsJsonObject("product").get("name").getAsString());
        assertEquals("Branch Office", added.getAsJsonObject("site").get("name").getAsString());
        assertEquals("Lab 4", added.get("location").getAsString());
    }

    @Test
    public void workstationTypeAddsAWorkstationWithTheCodeAsServiceTag() throws Exception {
        Activity scanner = scanner("administrator");
        show(scanner, "ST-77", BarcodeFormat.CODE_128);
        Activity add = done(scanner);
        // The service-tag switch is hidden until a workstation type is picked.
        assertFalse(add.findViewById(R.id.service_tag).isShown());
        add.findViewById(R.id.tv_product_type).performClick();
        Launch.settle();
        pick(add, "Workstation");
        CompoundButton serviceTag = add.findViewById(R.id.service_tag);
        assertTrue(serviceTag.isShown());
        // Turning it on makes the code go out as the computer system's service tag rather than as
        // the barcode, as the checks below show.
        serviceTag.performClick();
        add.findViewById(R.id.tv_product_name).performClick();
        Launch.settle();
        pick(add, "Dell OptiPlex 7090");
        Activity summary = save(add);

        assertEquals(List.of("Barcode: ST-77", "Status: Asset added successfully"), rows(summary));
        JsonObject added = asset("ST-77");
        assertEquals("Workstation", added.getAsJsonObject("product_type").get("name").getAsString());
        assertEquals("ST-77", added.getAsJsonObject("computer_system").get("service_tag").getAsString());
        // A missing key and a JSON null both count as no barcode.
        assertTrue(added.get("barcode") == null || added.get("barcode").isJsonNull());
    }

    @Test
    public void failedCodeOpensTheAssetThatHoldsIt() throws Exception {
        Activity scanner = scanner("administrator");
        show(scanner, "100103", BarcodeFormat.CODE_128);  // PRN-BR-01's barcode
        Activity add = done(scanner);
        add.findViewById(R.id.tv_product_type).performClick();
        Launch.settle();
        pick(add, "Printer");
        add.findViewById(R.id.tv_product_name).performClick();
        Launch.settle();
        pick(add, "HP LaserJet Pro M404");
        Activity summary = save(add);
        assertEquals(List.of("Barcode: 100103", "Status: An asset with this barcode already exists"), rows(summary));

        // Tapping the failed row looks up the asset that already holds the code and opens its
        // details.
        row(summary, 0).performClick();
        Launch.settle();
        Activity details = Launch.next(Duration.ZERO);
        assertScreen(AssetDetailsActivityKotlin.class, details);
        Launch.settle();
        // The title is the existing asset's name, and the edit button stays hidden on this screen.
        assertEquals("PRN-BR-01", ((AppCompatActivity) details).getSupportActionBar().getTitle());
        assertEquals(View.GONE, details.findViewById(R.id.fab_edit_asset_details).getVisibility());
    }

    @Test
    public void newProductIsAddedFromTheFormAndADuplicateNameIsRefused() throws Exception {
        Activity scanner = scanner("administrator");
        show(scanner, "NEW-9", BarcodeFormat.CODE_128);
        Activity add = done(scanner);
        add.findViewById(R.id.tv_product_type).performClick();
        Launch.settle();
        pick(add, "Smart Phone");

        // After adding, the form's product field holds the new name and the store keeps the
        // product under the chosen type.
        addProduct(add, R.id.tv_product_name, "Pixel 8");
        assertEquals("Pixel 8", ((TextView) add.findViewById(R.id.tv_product_name)).getText().toString());
        assertShows(add, "Product added.");
        JsonObject product = server.store.products.stream().filter(p -> p.get("name").getAsString().equals("Pixel 8")).findFirst().orElseThrow();
        assertEquals("Smart Phone", product.getAsJsonObject("product_type").get("name").getAsString());
        // Lets the first snackbar go before the next message is checked.
        snackbarTimesOut();

        // A name the store already holds is refused, and the earlier choice stays in the field.
        addProduct(add, R.id.tv_product_name, "Apple iPhone 14");
        assertShows(add, "NAME already exists.");
        assertEquals("Pixel 8", ((TextView) add.findViewById(R.id.tv_product_name)).getText().toString());

        // Saving then uses the product added from the form.
        save(add);
        assertEquals("Pixel 8", asset("NEW-9").getAsJsonObject("product").get("name").getAsString());
    }

    @Test
    public void addingAProductNeedsItsRole() throws Exception {
        // The first technician's roles are replaced by three inventory roles, leaving out the role
        // needed to add products.
        JsonObject admin = server.store.technicians.get(0);
        JsonArray roles = new JsonArray();
        for (String r : List.of("CreateInventoryWS", "ModifyInventoryWS", "ViewInventoryWS")) roles.add(r);
        admin.add("roles", roles);
        Activity scanner = scanner("administrator");
        show(scanner, "NEW-5", BarcodeFormat.CODE_128);
        Activity add = done(scanner);
        add.findViewById(R.id.tv_product_type).performClick();
        Launch.settle();
        pick(add, "Printer");
        add.findViewById(R.id.tv_product_name).performClick();
        Launch.settle();
        // The product sheet still opens for picking, but its add-product section is gone.
        assertEquals(View.GONE, sheet(add).requireView().findViewById(R.id.add_product_layout).getVisibility());
    }

    @Test
    public void atMostTenCodesGoToTheFormAlsoAfterScanMore() throws Exception {
        Activity scanner = scanner("administrator");
        for (int i = 1; i <= 6; i++) show(scanner, "BULK-" + i, BarcodeFormat.CODE_128);
        Activity add = done(scanner);
        RecyclerView chips = add.findViewById(R.id.rv_scanned_assets);
        assertEquals(7, chips.getAdapter().getItemCount());  // six codes and "Scan more"
        // The six codes sit at positions 0 to 5, so position 6 is the Scan more chip.
        chips.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.chip_scan_more).performClick();
        Launch.settle();
        scanner = Launch.next(Duration.ZERO);
        assertScreen(ScannerActivityNonPlayServicesKotlin.class, scanner);
        // Scan more closes the form and reopens the scanner with the six codes kept.
        assertTrue(add.isFinishing());
        assertShows(scanner, "6 barcodes scanned");

        for (int i = 7; i <= 10; i++) show(scanner, "BULK-" + i, BarcodeFormat.CODE_128);
        assertShows(scanner, "10 barcodes scanned");
        // The eleventh code is refused with a message, and the form opens without a Done tap,
        // holding the first ten in scan order.
        show(scanner, "BULK-11", BarcodeFormat.CODE_128);
        assertShows(scanner, "You can scan up to 10 barcodes at a time.");
        add = Launch.next(Duration.ofSeconds(1));
        assertScreen(AddAssetActivityKotlin.class, add);
        List<String> codes = ((AddAssetActivityKotlin) add).getAddAssetPresenter().getScannedValues();
        assertEquals(List.of("BULK-1", "BULK-2", "BULK-3", "BULK-4", "BULK-5", "BULK-6", "BULK-7", "BULK-8", "BULK-9", "BULK-10"), codes);
        // With the limit reached the chip list has ten items and no Scan more.
        assertEquals(10, ((RecyclerView) add.findViewById(R.id.rv_scanned_assets)).getAdapter().getItemCount());  // no "Scan more"
    }

    @Test
    public void productTypeAndProductAreRequired() throws Exception {
        Activity scanner = scanner("administrator");
        // With no codes, Done starts no activity, so doneClick returns null.
        assertNull(doneClick(scanner));
        assertShows(scanner, "Scan at least one barcode.");
        show(scanner, "NEW-2", BarcodeFormat.CODE_128);
        Activity add = done(scanner);
        // Count taken before any save, to show that no refused save reaches the server.
        int before = server.store.assets.size();

        // save returns null because validation keeps the form open.
        assertNull(save(add));
        assertShows(add, "Select a product type.");
        snackbarTimesOut();
        add.findViewById(R.id.tv_product_name).performClick();
        Launch.settle();
        // Without a type the product picker does not open and the type message shows again.
        assertNull(sheet(add));
        assertShows(add, "Select a product type.");
        snackbarTimesOut();
        add.findViewById(R.id.tv_product_type).performClick();
        Launch.settle();
        pick(add, "Router");
        // A type alone is not enough; a product is also required.
        assertNull(save(add));
        assertShows(add, "Select product");
        assertEquals(before, server.store.assets.size());
    }

    @Test
    public void toolbarBackAsksBeforeDiscardingTheScannedCodes() throws Exception {
        Activity scanner = scanner("administrator");
        show(scanner, "NEW-4", BarcodeFormat.CODE_128);
        Activity add = done(scanner);
        ViewGroup toolbar = add.findViewById(R.id.toolbar);
        // The back arrow is found by type among the toolbar's children.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();  // the back arrow
        Launch.settle();
        // A confirmation dialog asks first, and the form stays open until it is answered.
        assertEquals("Discard the scanned barcodes?", ScanSteps.dialogMessage());
        assertFalse(add.isFinishing());
    }

    /** Before build 6703: product types and products from the older lists, "Others" types a new product, the CMDB API adds. */
    @Test
    public void olderServerAddsThroughTheCmdbApiWithATypedProduct() throws Exception {
        // Set before login, so the whole flow runs on the older server path.
        server.settings.buildNumber = "6500";
        Activity scanner = scanner("administrator");
        show(scanner, "OLD-1", BarcodeFormat.CODE_128);
        show(scanner, "100104", BarcodeFormat.CODE_128);  // PRN-BR-02's barcode
        Activity add = done(scanner);
        add.findViewById(R.id.tv_product_type).performClick();
        Launch.settle();
        pick(add, "Printer");
        add.findViewById(R.id.tv_product_name).performClick();
        Launch.settle();
        // The Others entry opens a sheet with a free-text name instead of picking an existing
        // product.
        pick(add, "Others (add a new product)");
        Fragment sheet = sheet(add);
        ((EditText) sheet.requireView().findViewById(R.id.tv_product_name)).setText("Brother HL-L2350");
        sheet.requireView().findViewById(R.id.btn_add_new_product).performClick();
        Launch.settle();
        // The typed name becomes the form's product without any product being created in the list.
        assertEquals("Brother HL-L2350", ((TextView) add.findViewById(R.id.tv_product_name)).getText().toString());

        Activity summary = save(add);
        // On this path a failure status carries the server's own message with the code.
        assertEquals(List.of("Barcode: OLD-1", "Status: Asset added successfully",
                "Barcode: 100104", "Status: barcode already exists: 100104"), rows(summary));
        assertEquals("Brother HL-L2350", asset("OLD-1").getAsJsonObject("product").get("name").getAsString());
        assertEquals("Printer", asset("OLD-1").getAsJsonObject("product_type").get("name").getAsString());

        row(summary, 1).performClick();  // before 6703 any row is looked up by its barcode
        Launch.settle();
        Activity details = Launch.next(Duration.ZERO);
        assertScreen(AssetDetailsActivityKotlin.class, details);
        assertEquals("PRN-BR-02", ((AppCompatActivity) details).getSupportActionBar().getTitle());
    }

    @Test
    public void addReplyCountsSuccessesUnderTheOlderKeySpelling() {
        // A reply of {"succes_count":2} parses so that getSuccessCount returns 2.
        assertEquals(Integer.valueOf(2), new Gson().fromJson("{\"succes_count\":2}", AssetsAddedStatusKotlin.class).getSuccessCount());
    }

    /** A product sheet the system brings back without newInstance (the process was killed meanwhile) closes. */
    @Test
    public void productSheetRestoredWithoutItsListCloses() throws Exception {
        Activity scanner = scanner("administrator");
        show(scanner, "NEW-6", BarcodeFormat.CODE_128);
        FragmentActivity add = (FragmentActivity) done(scanner);
        // Sheets built by their no-argument constructors, as the system rebuilds them, close
        // themselves, so neither tag is found after settling.
        new ProductFragment().show(add.getSupportFragmentManager(), "restored");
        new ProductFragmentKotlin().show(add.getSupportFragmentManager(), "restored-kotlin");
        Launch.settle();
        assertNull(add.getSupportFragmentManager().findFragmentByTag("restored"));
        assertNull(add.getSupportFragmentManager().findFragmentByTag("restored-kotlin"));

        // Built through newInstance, the same sheet stays added.
        ProductFragment.newInstance(new ArrayList<>(), -1, "", null).show(add.getSupportFragmentManager(), "opened");
        Launch.settle();
        assertTrue(add.getSupportFragmentManager().findFragmentByTag("opened").isAdded());
    }

    // ---------------------------------------------------------------- steps

    /** From the start, logged in, the dashboard's Add button: the scanner collecting codes. */
    private Activity scanner(String user) throws Exception {
        // Logs in with the given name, then taps the dashboard's left_button_layout card to reach
        // the scanner.
        Activity main = ScanSteps.dashboard(server, user, user);
        Activity scanner = tapAssetCard(main, R.id.left_button_layout);
        assertScreen(ScannerActivityNonPlayServicesKotlin.class, scanner);
        return scanner;
    }

    /**
     * Returns whatever activity Done started, or null when it started none.
     */
    private static Activity doneClick(Activity scanner) throws Exception {
        scanner.findViewById(R.id.btn_submit).performClick();
        Launch.settle();
        return Launch.next(Duration.ZERO);
    }

    /**
     * Unlike doneClick, this fails the test unless the add form opens.
     */
    private static Activity done(Activity scanner) throws Exception {
        Activity add = doneClick(scanner);
        assertScreen(AddAssetActivityKotlin.class, add);
        Launch.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));  // a frame: the code chips lay out
        return add;
    }

    /** Taps the form's Save (tick) in the toolbar; returns the screen that opens, if any. */
    private static Activity save(Activity form) throws Exception {
        // Save is the toolbar's action_done item; the assertion fails the test if it is not shown.
        View tick = form.findViewById(R.id.action_done);
        assertNotNull("the toolbar shows Save", tick);
        tick.performClick();
        Launch.settle();
        // Null here means validation kept the form open.
        Activity next = Launch.next(Duration.ZERO);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));  // a frame: lists lay out their rows
        return next;
    }

    private static Fragment sheet(Activity screen) {
        // Picker sheets are shown under the tag "dialog"; null means none is open.
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private JsonObject asset(String name) {
        // Fails with the asset's name when the store has none, instead of a bare
        // NoSuchElementException.
        return server.store.assets.stream().filter(a -> a.get("name").getAsString().equals(name)).findFirst()
                .orElseThrow(() -> new AssertionError("no asset " + name + " on the server"));
    }

    private static View row(Activity summary, int position) {
        // rv_search_asset is the summary's list of scanned codes and their outcomes.
        RecyclerView list = summary.findViewById(R.id.rv_search_asset);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Only laid-out rows have a holder, which is why save and done idle for a frame first.
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    private static List<String> rows(Activity summary) {
        RecyclerView list = summary.findViewById(R.id.rv_search_asset);
        List<String> out = new ArrayList<>();
        // Two strings per row, barcode then reason, so a summary of n rows gives 2n entries.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(summary, i);
            out.add(((TextView) row.findViewById(R.id.tv_barcode)).getText().toString());
            out.add(((TextView) row.findViewById(R.id.tv_reason)).getText().toString());
        }
        return out;
    }
}
