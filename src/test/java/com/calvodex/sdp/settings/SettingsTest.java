/*
 * Robolectric tests of the settings page opened from a logged-in dashboard. They cover the account
 * text, the pages and intents of its rows, the scan limit, the theme, the consent switches,
 * feedback with diagnostics, and language change. A usage server is started once for the class
 * before any Application is created and stopped after all its tests. Checks on that server poll
 * with Usage.await, because uploads happen in background work. started drains Robolectric's queue
 * of started activities and keeps the last one, so each row's check sees the intent that row fired
 * rather than an older one.
 */
package com.calvodex.sdp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import com.calvodex.assetexplorer.enhancesecurity.LockSteps;
import com.calvodex.sdp.R;
import com.calvodex.sdp.utils.AppDelegate;
import com.google.gson.JsonObject;
import com.zoho.apptics.Usage;
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;
import java.time.Duration;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.Launch;
import start.ProgramB;
import start.Screen;
import start.SettingsB;
import stubs.usageserver.UsageServer;

/** B24 settings, B26 language change and B30 feedback and logs, from the dashboard's menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends ProgramB.WithServer {
    private static UsageServer usage;

    @BeforeClass
    public static void startUsageServer() {
        usage = Usage.start();
    }

    @AfterClass
    public static void stopUsageServer() {
        // Stopping also clears the apptics_dc_url and apptics_dc system properties, so classes
        // that run later do not use this server.
        Usage.stop(usage);
    }

    private static Intent started() {
        Intent last = null;
        // The loop drains the whole queue. It returns the last intent, or null if nothing was
        // started.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    private static String page(Activity settings, int row) throws Exception {
        Activity page = SettingsB.tap(settings, row);
        assertEquals(PrivacyPolicyActivity.class, page.getClass());
        // The page's action bar title and the URL last loaded in its WebView are joined with a
        // space, so each row needs only one equality check.
        return ((AppCompatActivity) page).getSupportActionBar().getTitle() + " " + shadowOf((WebView) page.findViewById(R.id.privacyPolicyWebView)).getLastLoadedUrl();
    }

    private static Intent view(Activity settings, int row) {
        settings.findViewById(row).performClick();
        // The row's click starts an activity that is never created, and its intent is read from
        // the queue.
        return started();
    }

    /**
     * B24: the settings page shows who is signed in to which server; its rows open the release notes and the
     * privacy policy, the FAQ, terms and follow pages, sharing and the store; the scan limit and the theme are kept.
     */
    @Test
    public void settingsShowTheAccountAndTheirRowsOpenTheirPages() throws Exception {
        Activity settings = SettingsB.open(ProgramB.loggedIn(server));
        List<String> texts = Screen.texts(settings);
        // The base URL loses one trailing slash through replaceAll("/$", ""). The list of texts is
        // the failure message.
        assertTrue(texts.toString(), texts.containsAll(List.of("Administrator", server.baseUrl().replaceAll("/$", ""))));

        assertEquals("Release notes https://help.vendor.example/release-notes", page(settings, R.id.settingsReleaseNotesText));
        assertEquals("Privacy policy https://help.vendor.example/privacy-policy", page(settings, R.id.settingsPrivacyText));
        assertEquals("https://help.vendor.example/faq", view(settings, R.id.settingsFaqText).getDataString());
        assertEquals("https://help.vendor.example/terms-of-use", view(settings, R.id.settingsTermsText).getDataString());
        assertEquals("https://help.vendor.example/follow-us", view(settings, R.id.settingsFollowText).getDataString());
        // The share row's intent carries the share intent in EXTRA_INTENT, as a chooser intent
        // does. Its text must end with the store id.
        Intent share = view(settings, R.id.settingsShareText).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.calvodex.sdp"));
        Intent rate = view(settings, R.id.settingsRateText);
        // Package and action are joined into one string for a single comparison.
        assertEquals("com.android.vending " + Intent.ACTION_VIEW, rate.getPackage() + " " + rate.getAction());

        SeekBar scanLimit = settings.findViewById(R.id.settingsScanLimitSeekBar);
        long now = SystemClock.uptimeMillis();
        // A down and an up touch at x 0, halfway down the bar, set it to its lowest point. The
        // toast then reports 5.
        scanLimit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, scanLimit.getHeight() / 2f, 0));
        scanLimit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, scanLimit.getHeight() / 2f, 0));
        assertEquals(settings.getString(R.string.sdp_settings_scan_limit_message, "5"), ShadowToast.getTextOfLatestToast());
        // The shown value is the progress plus 5: progress 0 shows 5, and progress 10 shows 15.
        scanLimit.setProgress(10);
        assertEquals("15", ((TextView) settings.findViewById(R.id.settingsScanLimitValue)).getText().toString());
        LockSteps.forgetEarlierTestsScreens();
        // Choosing dark sets the default night mode. AppCompat recreates its activities when that
        // changes, so settling follows.
        settings.findViewById(R.id.settingsThemeDarkButton).performClick();
        Launch.settle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AppDelegate app = (AppDelegate) RuntimeEnvironment.getApplication();
        // Both choices must also be stored: 15 under asset_scan_limit, and the dark mode as the
        // theme.
        assertEquals(List.of(15, AppCompatDelegate.MODE_NIGHT_YES), List.of(app.getSharedPreference().getPrefs().getInt("asset_scan_limit", 0), app.getSharedPreference().getThemeMode()));
    }

    /** B24's consent switches: each one sent to the usage server as the app's tracking state. */
    @Test
    public void consentSwitchesReachTheUsageServer() throws Exception {
        Activity settings = SettingsB.open(ProgramB.loggedIn(server));
        CompoundButton usageSwitch = settings.findViewById(R.id.settingsUsageSwitch);
        CompoundButton crashSwitch = settings.findViewById(R.id.settingsCrashSwitch);
        // Both switches start checked.
        assertTrue(usageSwitch.isChecked() && crashSwitch.isChecked());
        usageSwitch.performClick();
        // With usage off, the last consent must become 6, the state labelled as crash reports
        // only. await polls for up to 20 s, settling every 100 ms.
        Usage.await("crash reports only", () -> Integer.valueOf(6).equals(usage.lastConsent()));
        crashSwitch.performClick();
        // With crash reports off as well, the value becomes -1, labelled as no tracking.
        Usage.await("no tracking", () -> Integer.valueOf(-1).equals(usage.lastConsent()));
        usageSwitch.performClick();
        // With usage back on and crash reports still off, the value becomes 5, labelled as usage
        // statistics only.
        Usage.await("usage statistics only", () -> Integer.valueOf(5).equals(usage.lastConsent()));
    }

    /** B30: feedback (row 8) and logs (row 7) open the usage SDK's feedback screen; a report with diagnostics reaches the usage server. */
    @Test
    public void feedbackWithDiagnosticsReachesTheUsageServer() throws Exception {
        Activity settings = SettingsB.open(ProgramB.loggedIn(server));
        // The logs row opens the same feedback screen class as the feedback row.
        assertEquals(IZAFeedbackActivity.class, SettingsB.tap(settings, R.id.settingsLogsText).getClass());
        Activity feedback = SettingsB.tap(settings, R.id.settingsFeedbackText);
        assertEquals(IZAFeedbackActivity.class, feedback.getClass());
        ((EditText) feedback.findViewById(R.id.feedbackMessage)).setText("Scanning stops after 25 assets");
        ((CompoundButton) feedback.findViewById(R.id.systemLogsSwitch)).setChecked(true);
        ((CompoundButton) feedback.findViewById(R.id.diagnosticInfoSwitch)).setChecked(true);
        shadowOf(feedback).clickMenuItem(R.id.sendFeedback);
        // The wait is on the attachments, because the diagnostics reach the server with or after
        // the feedback.
        Usage.await("the feedback and its diagnostics", () -> !usage.attachments.isEmpty());
        // The last feedback received is the one just sent.
        JsonObject sent = usage.feedbacks.get(usage.feedbacks.size() - 1);
        assertEquals("Scanning stops after 25 assets", sent.getAsJsonObject("feedinfo").get("report").getAsString());
        UsageServer.Attachment diagnostics = usage.attachments.get(0);
        // The diagnostics attachment must name the feedback's id and the field dyninfo_compressed.
        assertEquals(List.of(sent.get("feedid").getAsLong(), "dyninfo_compressed"), List.of(diagnostics.feedId, diagnostics.field));
        // The attachment's text must hold both label-and-value lines.
        assertTrue(diagnostics.text(), diagnostics.text().contains("Authentication type\nlocal_auth") && diagnostics.text().contains("Build number\n14300"));
    }

    private static String appLanguage() {
        // The application locales are read as language tags. An empty list yields an empty string,
        // which means the app follows the system language.
        return RuntimeEnvironment.getApplication().getSystemService(LocaleManager.class).getApplicationLocales().toLanguageTags();
    }

    private static void search(Activity languages, String text) {
        ((EditText) languages.findViewById(R.id.searchEditText)).setText(text);
        // The main looper idles for a second so that any delayed work posted by the search runs
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Launch.settle();
    }

    /** B26: a language found in the searchable list (nothing found shows so) and confirmed becomes the app's; the settings page then offers to go back to the system's. */
    @Test
    public void languagePickedInTheSearchableListBecomesTheAppsLanguage() throws Exception {
        Activity settings = SettingsB.open(ProgramB.loggedIn(server));
        settings.findViewById(R.id.settingsLanguageText).performClick();
        // The language screen is opened for result, so answering it returns to settings.
        LockSteps.ForResult languages = LockSteps.ForResult.opened(settings);
        assertEquals(LanguageChangeActivity.class, languages.screen.getClass());
        search(languages.screen, "klingon");
        // A search with no match shows the empty-result text.
        assertTrue(Screen.texts(languages.screen).contains("No results found"));
        search(languages.screen, "fren");
        RecyclerView list = languages.screen.findViewById(R.id.languageList);
        // "fren" leaves exactly one language, which is then tapped.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Launch.settle();
        // The tap opens a confirmation sheet as the screen's first fragment. Its positive button
        // applies the language.
        Fragment sheet = ((FragmentActivity) languages.screen).getSupportFragmentManager().getFragments().get(0);
        sheet.requireView().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Launch.settle();
        // The app locale becomes "fr" only after two seconds of idling and a settle.
        assertEquals("fr", appLanguage());
        // Answering returns to settings, which is rebuilt in the new language.
        languages.answer();
        // The settings page is built again (in the new language) and offers to go back to the system's.
        Activity rebuilt = null;
        // The resumed SettingActivity found here is the rebuilt page, which must be a different
        // instance from the old one.
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (a instanceof SettingActivity) rebuilt = a;
        }
        View reset = rebuilt.findViewById(R.id.settingsResetLanguageText);
        assertTrue(rebuilt != settings && reset.isShown());
        reset.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Launch.settle();
        // After resetting, no app locale is set, so the app follows the system again.
        assertEquals("", appLanguage());
        // The reset row hides itself, and the last dialog is no longer showing.
        assertFalse(reset.isShown());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
