/*
 * Drives the login screen's server-settings page against a stub asset server, checking what the
 * app stores as its server URL and what the form shows afterward. settingsPage reaches that page
 * from the launcher of a fresh install, save fills host, port and the HTTPS box and taps save, and
 * page reports which ViewFlipper child is showing: 1 for the settings page, 0 for the login form.
 * Each test starts its own server, plain or HTTPS, and the @After hook stops it.
 */
package com.calvodex.assetexplorer.login;

import static com.calvodex.assetexplorer.scanasset.ScanSteps.assertShows;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.snackbarTimesOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.app.AlertDialog;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import start.Launch;
import start.ProgramA;
import stubs.assetserver.AssetServer;

/**
 * A1: the login screen's server-settings page, on a fresh install (no server stored yet): protocol, host and
 * port are checked, stored and used at once to read the server's login properties.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingsTest {
    private AssetServer server;

    @After
    public void stopServer() {
        // Stops only a server that the test got as far as starting.
        if (server != null) server.stop();
    }

    /** From the launcher of a fresh install: the login screen opens on its server-settings page. */
    private static Activity settingsPage() throws Exception {
        // With no server stored, the app has nothing to connect to, so the login screen opens on
        // the settings child (index 1) instead of the form.
        Launch.launcher();
        Activity login = Launch.next(Duration.ofSeconds(2));
        // Lets the screen finish its start-up work before the flipper is read.
        Launch.settle();
        assertEquals(1, ((ViewFlipper) login.findViewById(R.id.viewflipper)).getDisplayedChild());
        return login;
    }

    private static void save(Activity login, String host, String port, boolean https) {
        // Runs before every save, including the repeated saves within one test, so each save is
        // checked from the same starting point.
        snackbarTimesOut();
        ((EditText) login.findViewById(R.id.domain)).setText(host);
        ((EditText) login.findViewById(R.id.port)).setText(port);
        ((MaterialCheckBox) login.findViewById(R.id.toggle_https)).setChecked(https);
        // Save validates, stores and then reads the server's login properties; settling lets that
        // reply arrive before the caller asserts.
        login.findViewById(R.id.btn_save).performClick();
        Launch.settle();
    }

    private static int page(Activity login) {
        return ((ViewFlipper) login.findViewById(R.id.viewflipper)).getDisplayedChild();
    }

    @Test
    public void savedServerIsStoredAndItsLoginPropertiesShapeTheForm() throws Exception {
        server = AssetServer.start();
        server.settings.samlEnabled = true;
        server.settings.adEnabled = true;
        Activity login = settingsPage();

        save(login, "127.0.0.1", String.valueOf(server.port()), false);

        // Index 0 means the flipper went back to the login form once the properties were read.
        assertEquals(0, page(login));
        assertEquals(server.baseUrl(), AssetApplication.instance.getServerUrl() + "/");
        assertTrue("SAML sign-on offered", login.findViewById(R.id.saml_layout).isShown());
        // adEnabled on the server makes the domain field carry the authentication-type hint.
        assertEquals(login.getString(R.string.login_server_domain_auth_type), ((TextInputLayout) login.findViewById(R.id.lay_domains)).getHint());
    }

    @Test
    public void portMustBeFrom1To65535() throws Exception {
        server = AssetServer.start();
        Activity login = ProgramA.loginScreen(server);
        // loginScreen already has a server stored and shows the form, so the settings page is
        // opened by this button.
        login.findViewById(R.id.server_settings_iv).performClick();
        // Kept so each refused save can be shown to leave the stored URL as it was.
        String before = AssetApplication.instance.getServerUrl();

        save(login, "127.0.0.1", "", false);
        assertShows(login, login.getString(R.string.port_number_error_validation_msg));
        // 0 and 65536 lie just outside 1..65535; each is refused with a message other than the one
        // for an empty port, and the page stays on settings.
        for (String port : new String[] {"0", "65536"}) {
            save(login, "127.0.0.1", port, false);
            assertShows(login, login.getString(R.string.invalid_port_number));
            assertEquals(before, AssetApplication.instance.getServerUrl());
            assertEquals(1, page(login));
        }

        // Port 1, the lowest allowed, is stored even though the connection then fails.
        save(login, "127.0.0.1", "1", false);  // a valid port where nothing listens
        assertEquals("http://127.0.0.1:1", AssetApplication.instance.getServerUrl());
        assertShows(login, login.getString(R.string.login_connect_issue));
    }

    @Test
    public void portThatIsNotANumberIsRefused() throws Exception {
        server = AssetServer.start();
        Activity login = ProgramA.loginScreen(server);
        login.findViewById(R.id.server_settings_iv).performClick();
        String before = AssetApplication.instance.getServerUrl();

        // A port with a letter in it gets the same message as an out-of-range one.
        save(login, "127.0.0.1", "80a", false);
        assertShows(login, login.getString(R.string.invalid_port_number));
        assertEquals(before, AssetApplication.instance.getServerUrl());
        assertEquals(1, page(login));
    }

    @Test
    public void httpsServerIsUsedOnlyAfterItsCertificateIsAccepted() throws Exception {
        server = AssetServer.startHttps();
        server.settings.samlEnabled = true;
        Activity login = settingsPage();
        String before = AssetApplication.instance.getServerUrl();

        save(login, "127.0.0.1", String.valueOf(server.port()), true);
        // The most recently shown dialog is the certificate warning, whose message names the host.
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) warning.findViewById(android.R.id.message)).getText().toString().contains("127.0.0.1"));
        // Declining stores nothing and keeps the settings page open.
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launch.settle();
        assertEquals(before, AssetApplication.instance.getServerUrl());
        assertEquals(1, page(login));

        save(login, "127.0.0.1", String.valueOf(server.port()), true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls for up to ten seconds until the form shows with SAML offered, since the handshakes
        // run off the main looper and one settle may not see them finish.
        for (long end = System.currentTimeMillis() + 10_000; (page(login) != 0 || !login.findViewById(R.id.saml_layout).isShown()) && System.currentTimeMillis() < end; ) Launch.settle();  // TLS handshakes
        assertEquals(server.baseUrl(), AssetApplication.instance.getServerUrl() + "/");
        assertEquals(0, page(login));
        assertTrue("properties read over HTTPS", login.findViewById(R.id.saml_layout).isShown());
    }
}
