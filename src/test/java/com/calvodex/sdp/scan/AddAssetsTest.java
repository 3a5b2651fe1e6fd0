/*
 * Walks the add-assets flow from the dashboard's add card. Codes are scanned as CODE_128 barcodes
 * and listed on the add screen, and each field (product type, product, site, location) is filled
 * through a bottom sheet opened from its input layout. Tapping Done either opens
 * AddAssetSummaryActivity or, when a required field is empty, returns null and marks that field's
 * error. The summary's first tab lists the assets the server added, and its second tab lists the
 * refused ones with the server's reason. The tests check both the screens and the assets in
 * server.store.
 */
package com.calvodex.sdp.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.addassets.AddAssetActivity;
import com.calvodex.sdp.assets.addassets.AddAssetSummaryActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import start.AssetsB;
import start.Launch;
import start.ProgramB;
import start.ScanB;
import start.Screen;

/** B10 add assets from the dashboard's add card: scanned codes (one renamed), product type, product (a new one), site, the summary's tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddAssetsTest extends ProgramB.WithServer {

    /** Scans the codes on the add card's scanner and taps Done: the add-assets screen. */
    private Activity addScreen(String... codes) throws Exception {
        // Opens the scanner from the dashboard card with this id and shows it each code in turn
        // before Done.
        Activity scanner = ScanB.scanner(server, R.id.addAssetCard);
        for (String code : codes) ScanB.show(scanner, code, BarcodeFormat.CODE_128);
        Activity add = ScanB.done(scanner);
        assertEquals(AddAssetActivity.class, add.getClass());
        return add;
    }

    /** Renames the scanned code's row on the add screen. */
    private static void rename(Activity add, String code, String name) {
        // Finds the code's text, then climbs parents to the view whose parent is the RecyclerView,
        // the row itself, so the edit button found belongs to that row and not another.
        View row = AssetsB.withText(add.findViewById(R.id.add_asset_scanned_list), code);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.scanned_row_edit).performClick();
        Launch.settle();
        View rename = ScanB.sheet(add);
        ScanB.type(rename, R.id.asset_name_edit_input, name);
        rename.findViewById(R.id.backupVerifyButton).performClick();
        Launch.settle();
    }

    @Test
    public void theRenameSheetOpenWhenTheScreenTurnsIsShownAgainAndRenames() throws Exception {
        Activity add = addScreen("NEW-400");
        View row = AssetsB.withText(add.findViewById(R.id.add_asset_scanned_list), "NEW-400");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.scanned_row_edit).performClick();
        Launch.settle();
        // recreate() rebuilds the activity as a screen turn would, so the old instance is no
        // longer the one shown.
        add.recreate();
        Launch.settle();
        // The new instance is read from the Robolectric controller held in the shadow's controller
        // field, because add still points at the old activity.
        Activity turned = ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(add), "controller")).get();
        // The rename must still work on the rebuilt screen, and the renamed row must show there.
        View rename = ScanB.sheet(turned);
        ScanB.type(rename, R.id.asset_name_edit_input, "Desk 400");
        rename.findViewById(R.id.backupVerifyButton).performClick();
        Launch.settle();
        assertNotNull(AssetsB.withText(turned.findViewById(R.id.add_asset_scanned_list), "Desk 400"));
    }

    private void pickFurniture(Activity add) {
        // Product types sit in a tree: Furniture is under the Non-IT Asset group, which must be
        // expanded before Furniture can be picked.
        ScanB.open(add, R.id.add_asset_product_type_layout);
        ScanB.expand(add, "Non-IT Asset");
        ScanB.pick(add, "Furniture");
    }

    private static CharSequence error(Activity add, int layout) {
        return ((TextInputLayout) add.findViewById(layout)).getError();
    }

    @Test
    public void scannedCodesAreAddedWithANewProductAndTheSummaryListsAddedAndFailed() throws Exception {
        // Only one of the three codes should be added: NEW-100, renamed Desk 100, is new; 100102
        // clashes with an existing barcode; NEW-101, renamed PRN-HO-01, clashes with an existing
        // name.
        Activity add = addScreen("NEW-100", "100102", "NEW-101");  // 100102 is an asset's barcode already
        rename(add, "NEW-100", "Desk 100");
        rename(add, "NEW-101", "PRN-HO-01");  // an asset's name already
        pickFurniture(add);
        ScanB.open(add, R.id.add_asset_product_layout);
        // Tapping the add text in the product sheet opens a second sheet, the new-product form,
        // which ScanB.sheet then returns.
        AssetsB.tap(ScanB.sheet(add), add.getString(R.string.add_text));  // a product the list lacks
        View form = ScanB.sheet(add);
        ScanB.type(form, R.id.product_form_name_layout, "Standing Desk");
        ScanB.type(form, R.id.product_form_manufacturer_layout, "Ikea");
        form.findViewById(R.id.product_form_add).performClick();
        Launch.settle();
        ScanB.open(add, R.id.add_asset_site_layout);
        ScanB.pick(add, "Data Center");
        ScanB.type(add.getWindow().getDecorView(), R.id.add_asset_location_layout, "Store room 2");
        assertEquals("Furniture", text(add, R.id.add_asset_product_type_layout));
        assertEquals("Standing Desk", text(add, R.id.add_asset_product_layout));

        List<Intent> heard = new ArrayList<>();
        // The receiver is registered before Done so the asset_added broadcast sent while saving is
        // caught; its added_assets extra should hold the single added asset.
        LocalBroadcastManager.getInstance(add).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { heard.add(intent); }
        }, new IntentFilter("asset_added"));
        Activity summary = ScanB.done(add);
        assertEquals(AddAssetSummaryActivity.class, summary.getClass());
        assertEquals(1, ((List<?>) heard.get(0).getSerializableExtra("added_assets")).size());
        ScanB.frames(summary);
        assertTrue(Screen.texts(summary).containsAll(List.of("Desk 100", "Furniture", "Standing Desk", "Data Center")));
        // The added asset on the server keeps the scanned barcode, not the new name, together with
        // the new product, the site and the typed location.
        JsonObject added = ScanB.asset(server, "Desk 100");
        assertEquals("NEW-100", added.get("barcode").getAsString());
        assertEquals("Standing Desk", added.getAsJsonObject("product").get("name").getAsString());
        assertEquals("Data Center", added.getAsJsonObject("site").get("name").getAsString());
        assertEquals("Store room 2", added.get("location").getAsString());
        ((TabLayout) summary.findViewById(R.id.progb_editasset_add_summary_tabs)).getTabAt(1).select();
        ScanB.frames(summary);
        // the server's refusals: the refused value, then the reason and the field
        assertTrue(Screen.texts(summary).toString(), Screen.texts(summary).containsAll(List.of("100102", "barcode already exists [ barcode ]", "PRN-HO-01", "name already exists [ name ]")));
        assertFalse(Screen.texts(summary).contains("Desk 100"));
    }

    @Test
    public void productTypeProductAndAMandatorySiteAreAskedFor() throws Exception {
        // With the site made mandatory, Done is refused three times in order, first for the
        // product type, then the product, then the site, each time with that field's error.
        server.siteMandatoryB = true;
        Activity add = addScreen("NEW-200");
        // Done returning null means no next screen was started.
        assertNull(ScanB.done(add));
        assertEquals(add.getString(R.string.sdp_select_product_type), error(add, R.id.add_asset_product_type_layout));
        pickFurniture(add);
        assertNull(error(add, R.id.add_asset_product_type_layout));
        assertNull(ScanB.done(add));
        assertEquals(add.getString(R.string.sdp_select_product), error(add, R.id.add_asset_product_layout));
        // a new product needs its name
        ScanB.open(add, R.id.add_asset_product_layout);
        AssetsB.tap(ScanB.sheet(add), add.getString(R.string.add_text));
        View form = ScanB.sheet(add);
        // Submitting the new-product form with no name sets the name error and keeps the sheet
        // open instead of adding an unnamed product.
        form.findViewById(R.id.product_form_add).performClick();
        assertEquals(add.getString(R.string.sdp_enter_asset_name), ((TextInputLayout) form.findViewById(R.id.product_form_name_layout)).getError());
        assertTrue(form.isAttachedToWindow());  // the sheet stays open
        form.findViewById(R.id.backupVerifyButton).performClick();  // cancel
        Launch.settle();
        ScanB.open(add, R.id.add_asset_product_layout);
        ScanB.pick(add, "Ikea Bekant Desk");
        assertNull(ScanB.done(add));
        assertEquals(add.getString(R.string.sdp_select_site), error(add, R.id.add_asset_site_layout));
        // No asset named NEW-200 reached the server, so none of the refused Done taps saved
        // anything.
        assertEquals(0, server.store.assets.stream().filter(a -> "NEW-200".equals(a.get("name").getAsString())).count());
    }

    @Test
    public void theTypeTreeOffersBothGroupsClosesOnAPickAndSearchesAfterIt() throws Exception {
        Activity add = addScreen("NEW-300");
        ScanB.open(add, R.id.add_asset_product_type_layout);
        View tree = ScanB.sheet(add);
        assertNotNull(AssetsB.withText(tree, "IT Asset"));
        ScanB.expand(add, "Non-IT Asset");
        ScanB.pick(add, "Furniture");
        assertFalse(tree.isAttachedToWindow());  // the pick closes the tree
        ScanB.open(add, R.id.add_asset_product_type_layout);
        // A search narrows the tree to matching types: printer finds Printer and hides Furniture,
        // and a term that matches nothing shows the no-items text.
        searchTree(add, "printer");
        assertNotNull(AssetsB.withText(ScanB.sheet(add), "Printer"));
        assertNull(AssetsB.withText(ScanB.sheet(add), "Furniture"));
        searchTree(add, "Hovercraft");
        // The empty-result text is the no-items template filled in with the product-type label.
        String none = String.format(add.getString(R.string.progb_dashboard_no_items_found), add.getString(R.string.progb_dashboard_product_type));
        assertNotNull(AssetsB.withText(ScanB.sheet(add), none));
    }

    private static void searchTree(Activity add, String text) {
        android.widget.EditText field = ScanB.sheet(add).findViewById(R.id.searchEditText);
        field.setText(text);
        // Sends the keyboard's search action by hand after the text is set.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Launch.settle();
    }

    private static String text(Activity add, int layout) {
        // Reads the value shown inside a TextInputLayout, whereas error() reads its error text.
        return ((TextInputLayout) add.findViewById(layout)).getEditText().getText().toString();
    }
}
