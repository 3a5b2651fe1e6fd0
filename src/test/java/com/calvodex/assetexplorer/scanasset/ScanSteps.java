package com.calvodex.assetexplorer.scanasset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.calvodex.assetexplorer.R;
import com.google.zxing.BarcodeFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import start.Launch;
import start.ProgramA;
import start.Screen;
import stubs.assetserver.AssetServer;
import stubs.camera.CameraFeed;

/** Steps shared by the scan, add-asset and edit-asset tests: the dashboard's buttons, the camera, bottom-sheet pickers. */
public final class ScanSteps {
    private ScanSteps() {}

    /** Camera granted and a back camera present (as on a phone), then program A from its start, logged in. */
    public static Activity dashboard(AssetServer server, String user, String password) throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        return ProgramA.loggedIn(server, user, password);
    }

    /** Taps one of the dashboard's asset-card buttons (R.id.left/middle/right_button_layout); returns the screen it opens, if any. */
    public static Activity tapAssetCard(Activity main, int buttonLayoutId) throws Exception {
        ViewPager pager = main.findViewById(R.id.viewPager);
        String title = main.getString(R.string.dashboard_title_asset);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.contentEquals(((TextView) page.findViewById(R.id.title)).getText())) {
                page.findViewById(buttonLayoutId).performClick();
                Launch.settle();
                return Launch.next(Duration.ofMillis(100));
            }
        }
        throw new AssertionError("no asset card on the dashboard");
    }

    /** Holds a code of the given format in front of the scanner on screen; fails when the scanner does not take it. */
    public static void show(Activity scanner, String code, BarcodeFormat format) {
        boolean qr = format == BarcodeFormat.QR_CODE;
        assertTrue("scanner took " + code, CameraFeed.show(scanner, CameraFeed.picture(code, format, qr ? 300 : 600, qr ? 300 : 200)));
        Launch.settle();
    }

    /** Picks the row showing the text in the bottom sheet that is open (tag "dialog"). */
    public static void pick(Activity screen, String text) {
        Fragment sheet = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("a picker is open", sheet);
        ListView list = find(sheet.requireView(), ListView.class);
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            List<String> texts = texts(row);
            seen.addAll(texts);
            if (texts.contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                Launch.settle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the picker: " + seen);
    }

    /** On a form whose product field opens the product picker: adds a product of that name from the picker. */
    public static void addProduct(Activity form, int productFieldId, String name) {
        form.findViewById(productFieldId).performClick();
        Launch.settle();
        View sheet = ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("dialog").requireView();
        sheet.findViewById(R.id.add_product_layout).performClick();
        ((TextView) sheet.findViewById(R.id.tv_product_name)).setText(name);
        sheet.findViewById(R.id.btn_add_new_product).performClick();
        Launch.settle();
    }

    /** Hands the result the finished screen set back to the screen that started it, as Android does. */
    public static void returnResult(Activity caller, Activity finished) {
        Launch.returnResult(caller, finished);
    }

    /** The message of the dialog on screen. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Asserts that the screen shows the text (a snackbar, a field, a label); first lets a snackbar that replaces another slide in. */
    public static void assertShows(Activity screen, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        List<String> texts = Screen.texts(screen);
        assertTrue("shows \"" + text + "\": " + texts, texts.contains(text));
    }

    /** Lets the snackbar on screen time out: the app drops a new message while one is shown. */
    public static void snackbarTimesOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    public static void assertScreen(Class<? extends Activity> expected, Activity actual) {
        assertNotNull("a screen opened, expected " + expected.getSimpleName(), actual);
        assertEquals(expected, actual.getClass());
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
