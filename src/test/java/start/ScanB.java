package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.calvodex.sdp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import stubs.assetserver.AssetServer;
import stubs.camera.CameraFeed;

/** Program B's scanner and the add / manage / edit screens it leads to: dashboard cards, camera, done, pickers, form fields. */
public final class ScanB {
    private ScanB() {}

    /** Camera granted (as on a phone that allowed it), then B logged in as the administrator and the dashboard card tapped; returns the scanner. */
    public static Activity scanner(AssetServer server, int cardId) throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity dashboard = ProgramB.loggedIn(server);
        dashboard.findViewById(cardId).performClick();
        Activity scanner = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        return scanner;
    }

    /** The stand-in server's record of the named asset. */
    public static JsonObject asset(AssetServer server, String name) {
        return server.store.assets.stream().filter(a -> name.equals(a.get("name").getAsString())).findFirst().orElseThrow();
    }

    /** Holds a code of the given format in front of the camera; fails when the scanner does not take the frame. */
    public static void show(Activity scanner, String code, BarcodeFormat format) {
        boolean qr = format == BarcodeFormat.QR_CODE;
        assertTrue("scanner took " + code, CameraFeed.show(scanner, CameraFeed.picture(code, format, qr ? 300 : 600, qr ? 300 : 200)));
        Launch.settle();
    }

    /** Taps the toolbar's Done (scanner, add and edit screens); returns the screen it opens, if any. */
    public static Activity done(Activity screen) throws Exception {
        shadowOf(screen).clickMenuItem(R.id.action_done);
        Launch.settle();
        Activity next = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        return next;
    }

    /** Lets the screen draw its next frames (pages laid out, a snackbar slid in). */
    public static void frames(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View root = screen.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        Launch.settle();
    }

    /** The window of the picker or dialog fragment on screen. */
    public static View sheet(Activity screen) {
        View shown = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                shown = ((DialogFragment) f).getDialog().getWindow().getDecorView();
        assertNotNull("a picker is open", shown);
        return shown;
    }

    /** Picks the row showing the text in the picker on screen. */
    public static void pick(Activity screen, String text) {
        AssetsB.tap(sheet(screen), text);
    }

    /** Opens a node of the product-type tree on screen by its row's arrow. */
    public static void expand(Activity screen, String node) {
        ((ViewGroup) AssetsB.withText(sheet(screen), node).getParent()).getChildAt(2).performClick();
        Launch.settle();
    }

    /** The form field (text input) of the given key on the edit form. */
    public static TextInputLayout field(Activity form, String key) {
        TextInputLayout field = form.getWindow().getDecorView().findViewWithTag("input_lay_" + key);
        assertNotNull("the form has " + key, field);
        return field;
    }

    /** Taps a field of the edit form (a picker field opens its picker). */
    public static void open(Activity form, String key) {
        open(field(form, key));
    }

    /** Taps the text field of a layout (a picker field opens its picker). */
    public static void open(Activity screen, int layoutId) {
        open((TextInputLayout) screen.findViewById(layoutId));
    }

    private static void open(TextInputLayout field) {
        field.getEditText().performClick();
        Launch.settle();
    }

    /** Types into the field (or the text input layout's field) of the given id under root. */
    public static void type(View root, int id, String text) {
        View field = root.findViewById(id);
        (field instanceof TextInputLayout ? ((TextInputLayout) field).getEditText() : (EditText) field).setText(text);
    }
}
