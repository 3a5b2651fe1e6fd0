/*
 * Follows a scanned code from the dashboard or the search screen to the asset it names.
 * ScanSteps.show hands a code to the ZXing scanner, which finishes and starts the result screen;
 * that screen asks the server and either opens the asset's details or shows a popup offering Scan
 * again and Add asset. scanToResult bundles a scan with reaching the settled result screen. The ML
 * Kit path is fed a real bitmap through CameraFeed, which is why graphics run in native mode:
 * frameAcrossScanLine draws the barcode into actual pixels.
 */
package com.calvodex.assetexplorer.scanasset;

import static com.calvodex.assetexplorer.scanasset.ScanSteps.assertScreen;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.assertShows;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.dialogMessage;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.show;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.tapAssetCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.view.AddAssetActivityKotlin;
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivityKotlin;
import com.calvodex.assetexplorer.scanasset.view.ScanResultActivityKotlin;
import com.calvodex.assetexplorer.scanasset.view.ScannerActivityKotlin;
import com.calvodex.assetexplorer.scanasset.view.ScannerActivityNonPlayServicesKotlin;
import com.calvodex.assetexplorer.searchasset.view.SearchAssetActivityKotlin;
import com.google.zxing.BarcodeFormat;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import start.Launch;
import stubs.assetserver.AssetServer;
import stubs.camera.CameraFeed;

/**
 * A7: scan a code from the dashboard to find an asset (ZXing scanner, as on a phone without Play
 * services): a known barcode opens its details; an unknown one shows the popup offering Add asset
 * and Scan again, and Add asset needs the role to create assets. The search screen's scan button
 * takes the ML Kit scanner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanAssetTest {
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
    public void scannedBarcodeOfAnAssetOpensItsDetails() throws Exception {
        Activity main = ScanSteps.dashboard(server, "administrator", "administrator");
        Activity scanner = tapAssetCard(main, R.id.middle_button_layout);
        assertScreen(ScannerActivityNonPlayServicesKotlin.class, scanner);

        // The scanner finishes itself as soon as it reads a code.
        show(scanner, "100102", BarcodeFormat.CODE_128);  // PRN-HO-02's barcode
        assertTrue(scanner.isFinishing());
        // Duration.ZERO is enough because the result screen was started in the same step as the
        // read.
        Activity result = Launch.next(Duration.ZERO);
        assertScreen(ScanResultActivityKotlin.class, result);
        // Settling lets the lookup reply arrive; the details screen may then take up to a second
        // to be started.
        Launch.settle();

        Activity details = Launch.next(Duration.ofSeconds(1));
        assertScreen(AssetDetailsActivityKotlin.class, details);
        Launch.settle();
        // The details title is the asset's name, proving the barcode matched that asset.
        assertEquals("PRN-HO-02", ((androidx.appcompat.app.AppCompatActivity) details).getSupportActionBar().getTitle());
        assertShows(details, "Store room");
    }

    @Test
    public void leavingTheResultScreenBeforeTheReplyOpensNothingMore() throws Exception {
        Activity main = ScanSteps.dashboard(server, "administrator", "administrator");
        Activity scanner = tapAssetCard(main, R.id.middle_button_layout);
        show(scanner, "100102", BarcodeFormat.CODE_128);  // PRN-HO-02's barcode
        // The started intent is taken rather than launched, so the test can build the result
        // screen itself and drive its whole lifecycle.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanResultActivityKotlin.class.getName(), search.getComponent().getClassName());
        synchronized (server.store) {  // the server holds its reply while the user leaves the screen
            // The screen is created, stopped and destroyed while the server is held, so it is gone
            // before any reply comes back.
            Robolectric.buildActivity(ScanResultActivityKotlin.class, search).setup().pause().stop().destroy();
        }
        // Once the lock is released the reply arrives; settling delivers it to the destroyed
        // screen.
        Launch.settle();
        assertNull("the left screen still opened the details", Launch.next(Duration.ofSeconds(1)));
    }

    @Test
    public void unknownCodeOffersScanAgainAndAddAsset() throws Exception {
        Activity main = ScanSteps.dashboard(server, "administrator", "administrator");
        // The code's format sets the popup wording: a QR code reads "QR code", while CODE_128
        // below reads "barcode".
        Activity result = scanToResult(tapAssetCard(main, R.id.middle_button_layout), "NOPE-1", BarcodeFormat.QR_CODE);
        assertEquals(View.VISIBLE, result.findViewById(R.id.include_custom_popup).getVisibility());
        assertShows(result, "No asset found for the QR code NOPE-1");

        // Scan again finishes the result screen and starts a fresh scanner.
        result.findViewById(R.id.scan_again).performClick();
        Activity scanner = Launch.next(Duration.ZERO);
        assertScreen(ScannerActivityNonPlayServicesKotlin.class, scanner);
        assertTrue(result.isFinishing());

        result = scanToResult(scanner, "NOPE-2", BarcodeFormat.CODE_128);
        assertShows(result, "No asset found for the barcode NOPE-2");
        result.findViewById(R.id.add_asset).performClick();
        Activity add = Launch.next(Duration.ZERO);
        assertScreen(AddAssetActivityKotlin.class, add);
        Launch.settle();
        // The add screen opens with the scanned code filled in.
        assertShows(add, "NOPE-2");
    }

    @Test
    public void withoutTheCreateRoleAddAssetIsRefused() throws Exception {
        Activity main = ScanSteps.dashboard(server, "guest", "guest");
        // For a guest the add card starts no screen and shows the permission dialog instead.
        assertNull(tapAssetCard(main, R.id.left_button_layout));
        assertEquals("You do not have permission to add assets.", dialogMessage());

        // The popup's Add asset is refused the same way, with the same message.
        Activity result = scanToResult(tapAssetCard(main, R.id.middle_button_layout), "NOPE-3", BarcodeFormat.CODE_128);
        result.findViewById(R.id.add_asset).performClick();
        Launch.settle();
        assertNull(Launch.next(Duration.ZERO));
        assertEquals("You do not have permission to add assets.", dialogMessage());
    }

    /** The search screen's scan button opens the ML Kit scanner (no Play-services check on that path). */
    @Test
    public void scanFromSearchUsesTheMlKitScanner() throws Exception {
        Activity main = ScanSteps.dashboard(server, "administrator", "administrator");
        main.findViewById(R.id.search_view).performClick();
        Activity search = Launch.next(Duration.ZERO);
        assertScreen(SearchAssetActivityKotlin.class, search);
        // The search screen's scan button starts ScannerActivityKotlin rather than the
        // non-Play-services scanner that the dashboard uses.
        search.findViewById(R.id.scan_asset).performClick();
        Activity scanner = Launch.next(Duration.ZERO);
        assertScreen(ScannerActivityKotlin.class, scanner);
        Launch.settle();

        // The frame goes through the camera path, so the barcode must really lie under the scan
        // line for the scanner to read it.
        assertTrue(CameraFeed.show(scanner, frameAcrossScanLine(scanner, "100101")));  // PRN-HO-01's barcode
        Launch.settle();
        Activity result = Launch.next(Duration.ZERO);
        assertScreen(ScanResultActivityKotlin.class, result);
        Launch.settle();
        Activity details = Launch.next(Duration.ofSeconds(1));
        assertScreen(AssetDetailsActivityKotlin.class, details);
        assertEquals("PRN-HO-01", ((androidx.appcompat.app.AppCompatActivity) details).getSupportActionBar().getTitle());
    }

    private static Activity scanToResult(Activity scanner, String code, BarcodeFormat format) throws Exception {
        show(scanner, code, format);
        Activity result = Launch.next(Duration.ZERO);
        assertScreen(ScanResultActivityKotlin.class, result);
        Launch.settle();
        return result;
    }

    /** A camera frame the size of the preview, with a linear barcode lying across the screen's scan line. */
    private static Bitmap frameAcrossScanLine(Activity scanner, String code) {
        // The overlay covers the preview, so its size and screen position serve as the frame's.
        View overlay = scanner.findViewById(R.id.graphicOverlay);
        Rect line = new Rect();
        scanner.findViewById(R.id.barcode_scan_line).getGlobalVisibleRect(line);
        Rect preview = new Rect();
        overlay.getGlobalVisibleRect(preview);
        // ARGB_8888 on white gives the dark bars full contrast.
        Bitmap frame = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        // The barcode is 20 px narrower than the frame, leaving a 10 px margin on each side when
        // drawn at x = 10.
        Bitmap barcode = CameraFeed.picture(code, BarcodeFormat.CODE_128, overlay.getWidth() - 20, 100);
        // Subtracting preview.top turns the scan line's screen y into frame y, and subtracting 50
        // (half the 100 px height) centres the bars on it: with the line at y 900 and the preview
        // top at 200, the bars span rows 650 to 750 around row 700.
        new Canvas(frame).drawBitmap(barcode, 10, line.centerY() - preview.top - 50, null);
        return frame;
    }
}
