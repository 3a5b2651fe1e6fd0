/*
 * Robolectric tests that drive the asset scanner opened from a dashboard card, feed it camera
 * pictures, a gallery image and an RFID plug-in result, and check which screen the scanned codes
 * reach. Each test opens the scanner with ScanB.scanner and a card id, and ends it with
 * ScanB.done, which returns the next screen or null when nothing was scanned. Launch.settle and
 * ScanB.frames run pending work between steps, so each check comes after them. The add card leads
 * to AddAssetActivity with the codes in its view model. The manage card leads to
 * ManageAssetsActivity, whose found and not-found tabs are read through page.
 */
package com.calvodex.sdp.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.ScannedAssetUIModel;
import com.calvodex.sdp.assets.addassets.AddAssetActivity;
import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;
import com.calvodex.sdp.assets.manageassets.ManageAssetsActivity;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.AssetsB;
import start.Launch;
import start.ProgramB;
import start.ScanB;
import start.Screen;
import stubs.camera.CameraFeed;

/** B9 scan assets (camera barcode and QR, gallery image, RFID plug-in) and B11 manage scanned assets (details, edit), from the dashboard's cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends ProgramB.WithServer {
    @Test
    public void scannedBarcodeAndQrCodeGoToAddAssets() throws Exception {
        // The add-asset card opens the scanner, and its class is checked at once so that a wrong
        // route shows up here rather than at a later step.
        Activity scanner = ScanB.scanner(server, R.id.addAssetCard);
        assertEquals(AssetScannerActivity.class, scanner.getClass());
        // The first code goes through the default barcode frame, before the mode button switches
        // to QR.
        ScanB.show(scanner, "NEW-100", BarcodeFormat.CODE_128);
        scanner.findViewById(R.id.scanModeFab).performClick();  // the QR frame
        ScanB.show(scanner, "NEW-QR-1", BarcodeFormat.QR_CODE);
        ScanB.show(scanner, "NEW-100", BarcodeFormat.CODE_128);  // a code already scanned is not taken twice
        // The list is read as the texts after the "Scanned: 2" counter. This checks that the count
        // is 2 and not 3, and that the codes keep the order in which they were first scanned.
        assertEquals(List.of("NEW-100", "NEW-QR-1"), Screen.texts(scanner).subList(Screen.texts(scanner).indexOf("Scanned: 2") + 1, Screen.texts(scanner).size()));
        // One chip per distinct code, which matches the counter.
        assertEquals(2, ((ChipGroup) scanner.findViewById(R.id.scanned_chip_group)).getChildCount());

        Activity add = ScanB.done(scanner);
        assertEquals(AddAssetActivity.class, add.getClass());
        List<String> codes = new ArrayList<>();
        // The view model's list holds ScannedAssetUIModel objects, cast one by one to collect
        // their codes in order.
        for (Object a : ((AddAssetActivity) add).getViewModel().scannedAssets) codes.add(((ScannedAssetUIModel) a).getCode());
        assertEquals(List.of("NEW-100", "NEW-QR-1"), codes);
        // The QR code must also appear in the visible list, not only in the model.
        assertNotNull(AssetsB.withText(add.findViewById(R.id.add_asset_scanned_list), "NEW-QR-1"));
    }

    @Test
    public void scannerRefusesTooLongCodesAndAnEmptyDone() throws Exception {
        Activity scanner = ScanB.scanner(server, R.id.manageAssetCard);
        // A CODE_128 picture of 101 ones, one more than the limit in the message below, at 1200 by
        // 200 pixels. CameraFeed.show must report true before the frames run.
        assertTrue(CameraFeed.show(scanner, CameraFeed.picture("1".repeat(101), BarcodeFormat.CODE_128, 1200, 200)));
        ScanB.frames(scanner);
        assertTrue(Screen.texts(scanner).contains("Barcode cannot be longer than 100 characters."));
        // The refused code adds no chip.
        assertEquals(0, ((ChipGroup) scanner.findViewById(R.id.scanned_chip_group)).getChildCount());
        assertNull(ScanB.done(scanner));  // nothing scanned
        ScanB.frames(scanner);
        // The message for an empty Done appears only after the frames run.
        assertTrue(Screen.texts(scanner).contains(scanner.getString(R.string.sdp_scan_at_least_one)));
    }

    @Test
    public void manageListsFoundAndUnknownCodesFromGalleryAndRfid() throws Exception {
        Activity scanner = ScanB.scanner(server, R.id.manageAssetCard);
        // a picture from the gallery
        scanner.findViewById(R.id.selectImageFileBtn).performClick();
        // Settling lets the image button start its picker, which AssetsB.asked then returns and
        // which the result is routed to.
        Launch.settle();
        Intent picker = AssetsB.asked();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The gallery picture holds code 100102, encoded as PNG, which is lossless, so its bytes
        // decode back to the same barcode.
        CameraFeed.picture("100102", BarcodeFormat.CODE_128, 600, 200).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves those bytes for the photo URI, so the scanner reads them
        // when the picker's result names that URI.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        Launch.settle();
        // the RFID tab's reader through its plug-in app, which answers with the tags it read
        PackageInfo plugin = new PackageInfo();
        // The reader list can offer this plug-in only once a package with this name is installed.
        // Its applicationInfo carries the same package name.
        plugin.packageName = "com.calvodex.remoteplugin.merfidscanner_zebra";
        plugin.applicationInfo = new ApplicationInfo();
        plugin.applicationInfo.packageName = plugin.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plugin);
        ((TabLayout) scanner.findViewById(R.id.scanner_tab_layout)).getTabAt(1).select();
        // The frames run after tab 1 is selected, so its reader list is built before a row is
        // tapped.
        ScanB.frames(scanner);
        AssetsB.tap(scanner.findViewById(R.id.recyclerView), "Zebra");
        Intent rfid = AssetsB.asked();
        assertEquals(plugin.packageName, rfid.getPackage());
        // The limit must arrive as 24, because the fallback of 0 would also be returned if the
        // extra were missing.
        assertEquals(24, rfid.getIntExtra("maxBulkScanLimit", 0));
        // The tag 100102 repeats the gallery code, so it is skipped as one duplicate. The count
        // then becomes 1 + 2 = 3, and NOPE-1 is counted even though it matches no asset.
        ArrayList<String> tags = new ArrayList<>(List.of("100103", "NOPE-1", "100102"));
        shadowOf(scanner).receiveResult(rfid, Activity.RESULT_OK, new Intent().putStringArrayListExtra("RFIDAssetData", tags));
        Launch.settle();
        assertEquals(scanner.getString(R.string.sdp_rfid_duplicates_skipped, 1), ShadowToast.getTextOfLatestToast());
        assertEquals("Scanned: 3", ((TextView) scanner.findViewById(R.id.scanned_count_text)).getText().toString());

        // Done with codes from the manage card leads to the manage screen, whose frames then build
        // both tab pages.
        Activity manage = ScanB.done(scanner);
        assertEquals(ManageAssetsActivity.class, manage.getClass());
        ScanB.frames(manage);
        // Tab 0 lists codes that match an asset, and tab 1 lists codes that match none.
        RecyclerView available = page(manage, 0), unavailable = page(manage, 1);
        assertNotNull(AssetsB.withText(available, "PRN-HO-02"));
        assertNotNull(AssetsB.withText(available, "PRN-BR-01"));
        assertNull(AssetsB.withText(available, "NOPE-1"));
        assertNotNull(AssetsB.withText(unavailable, "NOPE-1"));  // the code that matches no asset

        // A tap on a found asset starts its details screen, which receives the asset's server id
        // looked up by AssetsB.idOf.
        AssetsB.tap(available, "PRN-BR-01");
        Intent details = AssetsB.asked();
        assertEquals(AssetDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(AssetsB.idOf(server, "PRN-BR-01"), details.getStringExtra("asset_id"));

        // A 700 ms press selects the row instead of opening it, so the edit menu item then acts on
        // that asset.
        AssetsB.press(available, "PRN-HO-02", 700);  // selected, then edited
        shadowOf(manage).clickMenuItem(R.id.action_edit_assets);
        Intent edit = AssetsB.asked();
        assertEquals(EditAssetActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(AssetsB.idOf(server, "PRN-HO-02"), edit.getStringExtra("asset_id"));
    }

    /** The list a tab of the manage screen shows (0 found, 1 not found). */
    static RecyclerView page(Activity manage, int tab) {
        // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
        // position. requireView throws if the page has no view yet, so the manage screen's frames
        // must have run first.
        return ((FragmentActivity) manage).getSupportFragmentManager().findFragmentByTag("f" + tab).requireView().findViewById(R.id.progb_picker_list_recycler);
    }
}
