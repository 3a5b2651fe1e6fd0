/*
 * Drives program A's settings screen from the logged-in main screen, against a server started
 * afresh for each test. It checks theme colour, night mode, vibration and consent, then the
 * feedback, about, privacy and licence entries. A colour or night-mode change restarts the main
 * screen, so redrawn() destroys the old screens, takes the next started one and finds settings in
 * it again; every view used after such a change is therefore fetched anew. Each test starts by
 * dropping screens left by earlier tests and ends by destroying its screens before stopping the
 * server.
 */
package com.calvodex.assetexplorer.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import com.calvodex.assetexplorer.AboutBottomSheetFragmentKotlin;
import com.calvodex.assetexplorer.MainActivityKotlin;
import com.calvodex.assetexplorer.PrivacyActivityKotlin;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.SettingsActivityKotlin;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.enhancesecurity.LockSteps;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.apptics.common.AppticsSettings;
import com.zoho.apptics.common.AppticsTrackingState;
import java.time.Duration;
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

/**
 * A24 settings (theme colour, night mode, vibration, usage and crash consent: the screens are drawn
 * anew in the chosen theme and the choices survive a restart), A29 the feedback entry, A30 about
 * (version, rate us), privacy policy and open-source licences; all from the main screen's settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    /**
     * Started before and stopped after every test; each login in this class is made against it.
     */
    private AssetServer server;

    @Before
    public void start() {
        server = AssetServer.start();
        LockSteps.forgetEarlierTestsScreens();
    }

    @After
    public void stop() {
        // Called with true at teardown, whereas redrawn() calls it with false in the middle of a
        // test; the screens go before the server stops.
        LockSteps.destroyScreens(true);
        server.stop();
    }

    @Test
    public void themeNightModeVibrationAndConsentAreRedrawnAndSurviveARestart() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        View settings = LockSteps.openSettings(main).requireView();
        // primary() resolves colorPrimary from the activity's theme, so this checks the theme in
        // use, not a stored setting; the app starts in blue.
        assertEquals(color(main, R.color.primaryColorBlue), primary(main));

        // This click recreates the main screen, so the old activity and settings view are replaced
        // by the ones redrawn() and settingsShown return.
        settings.findViewById(R.id.fab_pink).performClick();
        main = redrawn();
        settings = LockSteps.settingsShown(main).requireView();
        assertEquals(color(main, R.color.primaryColorPink), primary(main));
        // The chosen swatch is the only one carrying a drawable, its mark; blue loses its drawable
        // once pink is picked.
        assertNotNull(((FloatingActionButton) settings.findViewById(R.id.fab_pink)).getDrawable());
        assertNull(((FloatingActionButton) settings.findViewById(R.id.fab_blue)).getDrawable());

        settings.findViewById(R.id.sw_night_mode).performClick();
        main = redrawn();
        settings = LockSteps.settingsShown(main).requireView();
        assertTrue(night(main));
        // Unlike colour and night mode, these two switches do not redraw the screen, so the same
        // settings view is used for both clicks.
        settings.findViewById(R.id.sw_vibration).performClick();
        settings.findViewById(R.id.sw_share_statistics).performClick();
        // With statistics off and crash reports still on, the usage library's tracking state drops
        // to crash tracking without personal data.
        assertEquals(AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII, AppticsSettings.getTrackingState());

        LockSteps.restart();
        // Read straight after the restart and before the launcher runs, so it reflects what was
        // stored, not a live screen.
        assertEquals(AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII, AppticsSettings.getTrackingState());
        Launch.launcher();
        // Launch.next waits up to two seconds for the screen the launcher leads to, and settings
        // are opened on it.
        main = Launch.next(Duration.ofSeconds(2));
        settings = LockSteps.openSettings(main).requireView();
        Screen.save(main, "a24-settings-after-restart");
        assertTrue(night(main));
        assertTrue(checked(settings, R.id.sw_night_mode));
        assertFalse(checked(settings, R.id.sw_vibration));
        // Vibration is checked both on the switch and in the application object, since the switch
        // alone could show a state the app does not use.
        assertFalse(AssetApplication.instance.isVibratingEnabled());
        assertFalse(checked(settings, R.id.sw_share_statistics));
        assertTrue(checked(settings, R.id.sw_share_crash));

        // Night mode off again: the pink chosen before the restart is back.
        settings.findViewById(R.id.sw_night_mode).performClick();
        main = redrawn();
        assertFalse(night(main));
        assertEquals(color(main, R.color.primaryColorPink), primary(main));
    }

    @Test
    public void sendFeedbackOpensTheUsageSdksFeedbackScreen() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        View settings = LockSteps.openSettings(main).requireView();
        // Called after settings are open and before the tap, so the next started activity read
        // below is the one the feedback tap asked for.
        LockSteps.forgetStarted();
        settings.findViewById(R.id.lay_send_feedback).performClick();
        Intent feedback = shadowOf(main).getNextStartedActivity();
        // The feedback screen lives in the usage library, so the test names its class only as a
        // string.
        assertEquals("com.zoho.apptics.feedback.ui.IZAFeedbackActivity", feedback.getComponent().getClassName());
        // resolveActivity gives null for an activity the manifest does not declare, which would
        // make the start fail on a device.
        assertNotNull("declared in the manifest", main.getPackageManager().resolveActivity(feedback, 0));
        Activity screen = Launch.start(feedback);
        Launch.settle();
        // Started by hand from the captured intent; still running after the looper settles means
        // it did not finish itself at once.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aboutRatesTheAppAndPrivacyPolicyAndLicencesOpen() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        SettingsActivityKotlin settings = LockSteps.openSettings(main);
        settings.requireView().findViewById(R.id.lay_about).performClick();
        Launch.settle();
        // The about sheet is taken as the settings fragment's first child fragment; the cast fails
        // at once if that is not a dialog fragment.
        DialogFragment about = (DialogFragment) settings.getChildFragmentManager().getFragments().get(0);
        assertTrue(about instanceof AboutBottomSheetFragmentKotlin);
        // The sheet is drawn in the dialog's own window, so its root is reached from a view inside
        // the dialog, not from the activity.
        View sheet = about.requireDialog().findViewById(R.id.tv_version).getRootView();
        assertTrue(Screen.texts(main).toString(), textOf(sheet, R.id.tv_version).contains("1.0"));
        LockSteps.forgetStarted();
        sheet.findViewById(R.id.btn_rate_us).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate us opens the store listing for the app's package through a market URI rather than a
        // web page.
        assertEquals("market://details?id=com.calvodex.assetexplorer", rate.getDataString());
        // Dismissed and settled before the next taps, which go to the settings view under it.
        about.dismiss();
        Launch.settle();

        settings.requireView().findViewById(R.id.lay_privacy_policy).performClick();
        Activity privacy = Launch.next(Duration.ZERO);
        assertEquals(PrivacyActivityKotlin.class, privacy.getClass());
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so the address is
        // checked without any page being fetched.
        assertEquals("https://www.vendor.example/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(main.getString(R.string.settings_privacy_policy), String.valueOf(((PrivacyActivityKotlin) privacy).getSupportActionBar().getTitle()));

        settings.requireView().findViewById(R.id.lay_license).performClick();
        Activity licences = Launch.next(Duration.ZERO);
        assertEquals(OssLicensesMenuActivity.class, licences.getClass());
        assertEquals(main.getString(R.string.settings_open_source_license), String.valueOf(licences.getTitle()));
        // The licences menu puts a single list straight under the content view; at least one
        // library entry must be listed.
        ListView list = (ListView) ((android.view.ViewGroup) licences.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(list.getCount() > 0);
    }

    /** The main screen drawn anew by the settings screen, showing settings again. */
    private static Activity redrawn() throws Exception {
        // Used after a colour or night-mode change; the screen Launch.next returns must be the new
        // main screen, not the destroyed one.
        LockSteps.destroyScreens(false);
        Activity main = Launch.next(Duration.ZERO);
        assertEquals(MainActivityKotlin.class, main.getClass());
        // The redrawn main screen is started with is_settings_refresh set, and settingsShown then
        // finds the settings fragment in it.
        assertTrue(main.getIntent().getBooleanExtra("is_settings_refresh", false));
        LockSteps.settingsShown(main);
        return main;
    }

    private static int primary(Activity activity) {
        TypedValue value = new TypedValue();
        // With resolveRefs true the attribute is followed to its final colour, so data can be
        // compared with the colour resource; a theme without colorPrimary fails here.
        assertTrue(activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true));
        return value.data;
    }

    private static int color(Activity activity, int id) {
        return ContextCompat.getColor(activity, id);
    }

    /** Drawn in the dark NightTheme (the colour themes are light in day mode). */
    private static boolean night(Activity activity) {
        TypedValue value = new TypedValue();
        // isLightTheme resolves to a boolean whose data is 0 for false, so 0 means the dark theme
        // is in use.
        assertTrue(activity.getTheme().resolveAttribute(R.attr.isLightTheme, value, true));
        return value.data == 0;
    }

    private static boolean checked(View settings, int id) {
        // Fails with a ClassCastException if the id is not a switch or other CompoundButton.
        return ((CompoundButton) settings.findViewById(id)).isChecked();
    }

    private static String textOf(View root, int id) {
        return String.valueOf(((android.widget.TextView) root.findViewById(id)).getText());
    }
}
