/*
 * Checks the update prompt that the usage SDK shows from the usage server's update configuration.
 * Each test places an offer on the shared usage server with offerUpdate, passing the forced flag,
 * before launching to the login screen, because the configuration is fetched during the app's
 * start. Teardown clears the offer again. promptOnLoginForm finds the prompt's dialog fragment and
 * returns its showing dialog, and updateId reads the id under which the server counts prompt
 * statistics. The optional case checks the buttons and the statistics the server received; the
 * forced case checks that the prompt stays open after back and after the update button, which
 * starts the store.
 */
package com.zoho.apptics.appupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.zoho.apptics.Usage;
import java.time.Duration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import start.Launch;
import start.ProgramA;
import stubs.assetserver.AssetServer;
import stubs.usageserver.UsageServer;

/** C6: the usage server's update configuration shows the update prompt; a forced one cannot be dismissed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdatePromptTest {
    /**
     * Shared by both tests; the offer each test sets stays on it until stopServer clears it.
     */
    private static UsageServer usage;
    private AssetServer server;

    @BeforeClass
    public static void startUsageServer() {
        usage = Usage.start();
    }

    @AfterClass
    public static void stopUsageServer() {
        Usage.stop(usage);
    }

    @Before
    public void startServer() {
        server = AssetServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
        // The usage server outlives each test, so without this the next test's launch would still
        // fetch the previous offer.
        usage.clearUpdate();
    }

    /** The update prompt over the login form, after the app's start fetched the configuration. */
    private AlertDialog promptOnLoginForm() throws Exception {
        Activity login = ProgramA.loginScreen(server);
        // Looks the prompt up by its fragment tag. If no prompt was added this is null, and
        // assertNotNull reports that instead of a null dereference on the next line.
        DialogFragment prompt = (DialogFragment) ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("appupdatealert");
        assertNotNull(prompt);
        AlertDialog dialog = (AlertDialog) prompt.getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private String updateId() {
        // Reads appupdate.updateid from the configuration the server serves; the statistics
        // entries are keyed as that id, a colon, and the action.
        return usage.updateConfig().getAsJsonObject("appupdate").get("updateid").getAsString();
    }

    @Test
    public void optionalUpdateIsOfferedAndCanWait() throws Exception {
        usage.offerUpdate("2.0", false);
        AlertDialog dialog = promptOnLoginForm();
        // With the forced flag false, the negative button reads "Remind me later" and the neutral
        // one reads "Ignore".
        assertEquals("Remind me later", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Ignore", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Launch.settle();
        assertTrue(!dialog.isShowing());
        String id = updateId();
        // The later statistic is sent after the click, so it is awaited. The impression is then
        // asserted without waiting, on the expectation that it reached the server no later than
        // the click's statistic.
        Usage.await("prompt statistics", () -> usage.updateStats.contains(id + ":later"));
        assertTrue(usage.updateStats.contains(id + ":impression"));
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        usage.offerUpdate("2.0", true);
        AlertDialog dialog = promptOnLoginForm();
        // With the forced flag true, the button that would postpone the update is hidden.
        assertEquals(android.view.View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        // Back must not close a forced prompt; settle runs any dismissal the press queued before
        // the check.
        dialog.onBackPressed();
        Launch.settle();
        assertTrue(dialog.isShowing());

        // The update button keeps the prompt showing and still starts an activity, checked below.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.settle();
        assertTrue(dialog.isShowing());
        // Takes the next activity the application started; if none was started this is null and
        // the following line fails.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.calvodex.assetexplorer", String.valueOf(store.getData()));
    }
}
