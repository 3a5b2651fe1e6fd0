/*
 * Exercises the shake-to-report and feedback screens of the usage SDK on Robolectric, with results
 * read from the shared usage server. setUp gives the device an accelerometer and a battery state,
 * turns shake detection on and clears the logs. shake feeds two strong readings to the listeners,
 * advancing time between them, and shakeDialog checks the dialog that opens. Tests go from that
 * dialog either straight to the feedback screen with the positive button or through the annotation
 * screen with the neutral one, then send a report. They find it on the server by its message text:
 * feedId gives the server's id, sent and the attachment loop read the uploads with that id, and
 * guestOf reads the request header.
 */
package com.zoho.apptics.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import com.google.gson.JsonObject;
import com.zoho.apptics.Usage;
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import start.Launch;
import start.ProgramA;
import stubs.assetserver.AssetServer;
import stubs.usageserver.UsageServer;

/** C4: shaking the device opens the report dialog with a screenshot. C5: a feedback with its screenshot, logs and diagnostics is sent, also as an account picked in the system chooser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {
    private static UsageServer usage;
    private AssetServer server;
    /**
     * Created in setUp for each test and used by shake, so the events come from the sensor that
     * the manager's shadow knows about.
     */
    private Sensor accelerometer;

    @BeforeClass
    public static void startUsageServer() {
        usage = Usage.start();
    }

    @AfterClass
    public static void stopUsageServer() {
        Usage.stop(usage);
    }

    /** The device has an accelerometer and a charged battery; shake-to-report is on (program A's stored setting). */
    @Before
    public void setUp() {
        server = AssetServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // Registering the sensor with the manager's shadow lets a listener asking for the
        // accelerometer receive the events that shake sends.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        // Sticky, so any later query of the battery state gets this intent: level 80 of scale 100,
        // discharging.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        AppticsFeedback.enableShakeForFeedback();
        // Logs from an earlier test would otherwise go out with this test's feedback.
        AppticsLogs.clearLogs();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Two strong shakes (3 g), more than half a second apart. */
    private void shake() throws InterruptedException {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (int i = 0; i < 2; i++) {
            // Each reading is 3 × GRAVITY_EARTH, about 29.4 m/s², on the x axis only, with y and z
            // at zero.
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {3 * SensorManager.GRAVITY_EARTH, 0, 0})
                            .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            // Both the real clock and the main looper's clock move 600 ms, so the second reading
            // is more than half a second after the first by either clock.
            Thread.sleep(600);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    private static AlertDialog shakeDialog(Activity over) {
        // Robolectric's latest dialog is the most recent one shown, so a dialog shown after the
        // shake would be picked up here instead.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Comparing the message text tells the shake dialog apart from any other dialog.
        assertEquals(over.getString(R.string.zuia_shake_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void shakingOpensTheReportDialogWithAScreenshot() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        shake();
        AlertDialog dialog = shakeDialog(main);
        // The screenshot taken at the shake is expected under this name in the activity's cache
        // directory.
        File screenshot = new File(main.getCacheDir(), "ZohoAppticsReportBug.png");
        try (java.io.FileInputStream in = new java.io.FileInputStream(screenshot)) {
            // decodeStream returns null when the file holds no decodable image, which makes the
            // assertion fail.
            assertNotNull(BitmapFactory.decodeStream(in));
        }

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity feedback = Launch.next(Duration.ofMillis(100));
        assertEquals(IZAFeedbackActivity.class, feedback.getClass());
    }

    @Test
    public void feedbackWithScreenshotLogsAndDiagnosticsIsSent() throws Exception {
        File log = new File(RuntimeEnvironment.getApplication().getCacheDir(), "app-log.txt");
        // Written before logging in; the line "asset list loaded" is looked for in the uploaded
        // log later.
        Files.writeString(log.toPath(), "login ok\nasset list loaded\n");
        AppticsLogs.setLogFile(log);
        // The value 14300 is looked for in the uploaded diagnostics later.
        AppticsLogs.addDiagnosticInfo("Server", "build", "14300");

        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        shake();
        shakeDialog(main).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Activity annotate = Launch.next(Duration.ofMillis(100));
        assertEquals(IZAImageAnnotationActivity.class, annotate.getClass());
        Launch.settle();
        // Selects the box tool, so the drag below draws a box instead of another kind of mark.
        annotate.findViewById(R.id.annotationBox).performClick();
        View image = annotate.findViewById(R.id.annotationView);
        // In view pixels: the box runs from (40, 60) to (160, 140).
        drag(image, 40, 60, 160, 140);
        shadowOf(annotate).clickMenuItem(R.id.annotationDone);

        Activity feedback = Launch.next(Duration.ofMillis(100));
        assertEquals(IZAFeedbackActivity.class, feedback.getClass());
        Launch.settle();
        ((EditText) feedback.findViewById(R.id.feedbackMessage)).setText("The asset list shows no tags");
        ((SwitchCompat) feedback.findViewById(R.id.systemLogsSwitch)).setChecked(true);
        ((SwitchCompat) feedback.findViewById(R.id.diagnosticInfoSwitch)).setChecked(true);
        shadowOf(feedback).clickMenuItem(R.id.sendFeedback);

        // Waits until all three attachment fields have arrived for this report's feedback id.
        Usage.await("feedback and its attachments", () -> sent("The asset list shows no tags").size() == 3);
        List<String> fields = sent("The asset list shows no tags");
        assertTrue(fields.containsAll(List.of("attachment", "logfile_compressed", "dyninfo_compressed")));
        for (UsageServer.Attachment a : usage.attachments) {
            // Skips attachments of other feedbacks, which the shared server may hold from earlier
            // tests.
            if (a.feedId != feedId("The asset list shows no tags")) continue;
            if (a.field.equals("logfile_compressed")) assertTrue(a.text().contains("asset list loaded"));
            if (a.field.equals("dyninfo_compressed")) assertTrue(a.text().contains("14300"));
            // The uploaded screenshot must contain the red box drawn above.
            if (a.field.equals("attachment")) assertTrue(hasMarkColour(BitmapFactory.decodeByteArray(a.content, 0, a.content.length)));
        }
    }

    @Test
    public void marksFollowTheImageWhenTheAnnotationViewIsLaidOutAnew() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        shake();
        shakeDialog(main).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Activity annotate = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        annotate.findViewById(R.id.annotationBox).performClick();
        View image = annotate.findViewById(R.id.annotationView);
        // The middle of the laid-out view; the drag spans 60 by 40 pixels around it.
        int cx = image.getWidth() / 2, cy = image.getHeight() / 2;
        drag(image, cx - 30, cy - 20, cx + 30, cy + 20);

        // a new size (as after a rotation) twice as large: the image, and the box on it, double in place
        image.layout(0, 0, 2 * image.getWidth(), 2 * image.getHeight());
        // Drawn at the new size, so pixels are read in the doubled coordinates.
        Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        // Checks the box's left edge, which moves from cx - 30 to 2 × (cx - 30). For a 400 by 600
        // view, cx is 200 and cy is 300, so column 340 is read at y = 570, 580, and so on up to
        // 630: seven pixels, all of which must be red.
        for (int y = 2 * cy - 30; y <= 2 * cy + 30; y += 10) assertEquals(Color.RED, drawn.getPixel(2 * cx - 60, y));
    }

    @Test
    public void feedbackIsSentAsTheAccountPickedInTheChooser() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        shake();
        shakeDialog(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity feedback = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        Spinner accounts = feedback.findViewById(R.id.mailLayout);
        // Selects the last entry; the test expects this to start an activity for a result, which
        // it reads next as the account chooser.
        accounts.setSelection(accounts.getCount() - 1);
        Launch.settle();
        Intent chooser = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // Answers the chooser with an account name under "authAccount", the key that
        // AccountManager uses for the account name.
        shadowOf(feedback).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("authAccount", "tester@example.com"));
        Launch.settle();
        assertEquals("tester@example.com", accounts.getSelectedItem());

        ((EditText) feedback.findViewById(R.id.feedbackMessage)).setText("Tags are missing on my assets");
        shadowOf(feedback).clickMenuItem(R.id.sendFeedback);
        // feedId gives -1 until a feedback with this report has been received.
        Usage.await("feedback as the picked account", () -> feedId("Tags are missing on my assets") != -1);
        assertEquals("tester@example.com", guestOf("Tags are missing on my assets"));
    }

    /** The account a guest's feedback of this report was sent as (the guestmam header). */
    private static String guestOf(String report) {
        // Scans every received request and returns the guestmam header of the first /feedback/add
        // whose feedinfo query contains the report text, or null if none matches.
        for (UsageServer.Received r : usage.requests) {
            if (r.path.endsWith("/feedback/add") && r.query.getOrDefault("feedinfo", "").contains(report)) return r.headers.get("guestmam");
        }
        return null;
    }

    /** The annotation's box is drawn in red over the screenshot. */
    private static boolean hasMarkColour(Bitmap image) {
        // A full scan for a pixel exactly equal to opaque red; any other shade does not count.
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getPixel(x, y) == Color.RED) return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 when no received feedback carries this report text, so callers can poll on it.
     */
    private static long feedId(String report) {
        for (JsonObject f : usage.feedbacks) {
            if (report.equals(f.getAsJsonObject("feedinfo").get("report").getAsString())) return f.get("feedid").getAsLong();
        }
        return -1;
    }

    /** The fields of the attachments that reached the server with the feedback of this report. */
    private static List<String> sent(String report) {
        long id = feedId(report);
        List<String> fields = new ArrayList<>();
        // Collects in arrival order, one entry per attachment, so a field sent twice would appear
        // twice and change the count of three.
        for (UsageServer.Attachment a : usage.attachments) if (a.feedId == id) fields.add(a.field);
        return fields;
    }

    /**
     * Sends DOWN, one MOVE at the midpoint, then UP, at t, t + 50 and t + 100 ms. For (40, 60) to
     * (160, 140), the MOVE is at (100, 100).
     */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
