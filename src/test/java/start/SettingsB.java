package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import com.calvodex.sdp.R;
import com.calvodex.sdp.settings.SettingActivity;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;

/** Steps of program B's settings tests: the settings page from the dashboard's menu, the screens its rows open, the PIN screen. */
public final class SettingsB {
    public static final String PIN = "1234";

    private SettingsB() {}

    /** Opens the settings page from the dashboard's menu. */
    public static Activity open(Activity dashboard) throws Exception {
        shadowOf(dashboard).clickMenuItem(R.id.sdpSettingsMenuItem);
        Activity settings = Launch.next(Duration.ofMillis(10));
        assertEquals(SettingActivity.class, settings == null ? null : settings.getClass());
        Launch.settle();
        return settings;
    }

    /** Taps a view and returns the screen it started, shown (null when none). */
    public static Activity tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        Launch.settle();
        Activity next = Launch.next(Duration.ofMillis(10));
        Launch.settle();
        return next;
    }

    /** Types a PIN into program B's PIN screen (the app-lock library's screen with its PIN dialog) and taps OK. */
    public static void typePin(Activity pinScreen, String pin) {
        ((EditText) pinScreen.findViewById(R.id.code)).setText(pin);
        pinScreen.findViewById(R.id.btn_primary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
