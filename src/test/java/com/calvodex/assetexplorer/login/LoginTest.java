/*
 * Robolectric tests that drive the login screen against an asset server started for each test.
 * Each test changes the server's settings (password encryption, AD, LDAP, legacy build) before
 * launch. Most tests type credentials, pick a domain through ProgramA or the legacy spinner, and
 * tap Log in through tapLogIn. tapLogIn returns the next activity started, or null when login
 * stays on the form. Results are checked on the shared AssetApplication instance and in the
 * messages the form shows.
 */
package com.calvodex.assetexplorer.login;

import static com.calvodex.assetexplorer.scanasset.ScanSteps.assertShows;
import static com.calvodex.assetexplorer.scanasset.ScanSteps.snackbarTimesOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import com.calvodex.assetexplorer.MainActivityKotlin;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.scanasset.ScanSteps;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.Launch;
import start.ProgramA;
import stubs.assetserver.AssetServer;

/**
 * A2 log in (local, AD, LDAP; captcha; RSA-encrypted password), A3 legacy login on old servers, A4 domain and
 * sub-domain, and the login form's error messages; each from the launcher against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AssetServer server;

    @Before
    public void startServer() {
        server = AssetServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Both fields are overwritten on each call, so a test can retype after a failed attempt
     * without clearing them first.
     */
    private static void type(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
    }

    private static Activity tapLogIn(Activity login) throws Exception {
        // Runs before every tap, so a snackbar from the previous attempt cannot be mistaken for
        // this attempt's message.
        snackbarTimesOut();
        login.findViewById(R.id.btn_login).performClick();
        Launch.settle();
        // Null means no new activity started within 100 ms, which the tests take as staying on the
        // login form.
        return Launch.next(Duration.ofMillis(100));
    }

    /** On an old server the picker asks the domain servlet once typing has paused for 300 ms, then shows the domains. */
    private static void pickLegacyDomain(Activity login, String domain) throws InterruptedException {
        login.findViewById(R.id.sp_domains).performClick();
        // Sleeps 500 ms of wall time, longer than the 300 ms pause, before settling, so the domain
        // request has run and its list is shown when pick searches it.
        Thread.sleep(500);
        Launch.settle();
        ScanSteps.pick(login, domain);
    }

    @Test
    public void localTechnicianLogsInWithAnEncryptedPasswordAndTheirDataIsStored() throws Exception {
        // the stand-in sends a public key and accepts only the RSA-encrypted password
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");

        assertEquals(MainActivityKotlin.class, main.getClass());
        // The logged-in session lives on the application instance: the token, the build number
        // 14300 the server reports, the technician's name and email, and the permissions.
        AssetApplication app = AssetApplication.instance;
        assertTrue(app.isLoggedIn);
        assertFalse(app.getAuthToken().isEmpty());
        assertEquals("14300", app.getBuildNumber());
        assertEquals("Administrator", app.technicianName);
        assertEquals("administrator@calvodex.example", app.loginEmailId);
        assertTrue(app.getCreateWsPermission() && app.getModifyWsPermission() && app.getAddNewProductPermission());
    }

    @Test
    public void passwordGoesAsTypedWhenTheServerSendsNoKey() throws Exception {
        server.settings.passwordEncryption = false;
        Activity main = ProgramA.loggedIn(server, "guest", "guest");

        assertEquals(MainActivityKotlin.class, main.getClass());
        // Guest also logs in, but without the create permission that administrator holds.
        assertFalse("guest may not add assets", AssetApplication.instance.getCreateWsPermission());
    }

    @Test
    public void adTechnicianPicksTheirDomain() throws Exception {
        server.settings.adEnabled = true;
        Activity login = ProgramA.loginScreen(server);
        type(login, "jdoe", "Passw0rd!");

        ProgramA.pickDomain(login, "CALVODEX");
        Activity main = tapLogIn(login);

        assertNotNull("logged in", main);
        assertEquals(MainActivityKotlin.class, main.getClass());
        assertEquals("John Doe", AssetApplication.instance.technicianName);
    }

    @Test
    public void localTechnicianOfADomainPicksItAsSubDomain() throws Exception {
        server.settings.adEnabled = true;
        Activity login = ProgramA.loginScreen(server);
        type(login, "kim", "kim123");

        // Choosing local authentication on an AD server shows a sub-domain row. kim logs in once
        // LABNET is picked there.
        ProgramA.pickDomain(login, login.getString(R.string.local_authentication));
        assertTrue(login.findViewById(R.id.lay_subDomains).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // the domain sheet slides away
        login.findViewById(R.id.sp_subDomains).performClick();
        Launch.settle();
        ScanSteps.pick(login, "LABNET");
        Activity main = tapLogIn(login);

        assertNotNull("logged in", main);
        assertEquals("Kim Lee", AssetApplication.instance.technicianName);
    }

    @Test
    public void ldapTechnicianLogsInThroughLdap() throws Exception {
        server.settings.ldapEnabled = true;
        Activity login = ProgramA.loginScreen(server);
        type(login, "lina", "ldap123");

        ProgramA.pickDomain(login, login.getString(R.string.LDAP));
        Activity main = tapLogIn(login);

        assertNotNull("logged in", main);
        assertEquals("Lina Ldap", AssetApplication.instance.technicianName);
    }

    @Test
    public void captchaIsAskedAfterThreeWrongPasswords() throws Exception {
        Activity login = ProgramA.loginScreen(server);
        type(login, "administrator", "wrong");
        ProgramA.pickDomain(login, ProgramA.LOCAL);
        // Each of the three wrong attempts returns null, and after the third the captcha group
        // appears.
        for (int i = 0; i < 3; i++) assertNull(tapLogIn(login));
        assertTrue(login.findViewById(R.id.captcha_group).isShown());
        assertShows(login, "Invalid username or password");

        type(login, "administrator", "administrator");
        // The right password is still refused while the captcha field is empty.
        assertNull(tapLogIn(login));
        assertShows(login, login.getString(R.string.captcha_validation));

        ((EditText) login.findViewById(R.id.captcha_edittext)).setText(server.captchaText("administrator"));
        // captchaText gives the text the server expects for this user, so the fourth attempt gets
        // through.
        Activity main = tapLogIn(login);
        assertNotNull("logged in", main);
        assertEquals(MainActivityKotlin.class, main.getClass());
    }

    @Test
    public void emptyFieldsAndAnUnreachableServerShowTheirMessages() throws Exception {
        Activity login = ProgramA.loginScreen(server);
        ProgramA.pickDomain(login, ProgramA.LOCAL);

        // A blank username and a blank password are each caught on the form with their own
        // message.
        type(login, "", "administrator");
        assertNull(tapLogIn(login));
        assertShows(login, login.getString(R.string.error_valid_username));

        type(login, "administrator", "");
        assertNull(tapLogIn(login));
        assertShows(login, login.getString(R.string.error_valid_password));

        // With the server stopped, the third try shows the connection message and isLoggedIn stays
        // false.
        server.stop();
        type(login, "administrator", "administrator");
        assertNull(tapLogIn(login));
        assertShows(login, login.getString(R.string.unable_to_connect_to_server));
        assertFalse(AssetApplication.instance.isLoggedIn);
    }

    @Test
    public void legacyServerTakesDomainBackslashUser() throws Exception {
        server.legacy("6500");
        Activity login = ProgramA.loginScreen(server);
        type(login, "jdoe", "Passw0rd!");
        pickLegacyDomain(login, login.getString(R.string.local_authentication));

        assertNull(tapLogIn(login));
        assertShows(login, login.getString(R.string.error_valid_username_domain));

        type(login, "CALVODEX\\jdoe", "Passw0rd!");
        Activity main = tapLogIn(login);
        assertNotNull("logged in", main);
        assertEquals(MainActivityKotlin.class, main.getClass());
        assertEquals("6500", AssetApplication.instance.getBuildNumber());
        assertEquals("John Doe", AssetApplication.instance.technicianName);
    }

    @Test
    public void legacyServerOutsideBuilds6211To6999IsRefused() throws Exception {
        // Build 7000 lies outside the 6211 to 6999 range named by the test, so login is refused
        // with the build message even though the credentials are well formed.
        server.legacy("7000");
        Activity login = ProgramA.loginScreen(server);
        pickLegacyDomain(login, login.getString(R.string.local_authentication));
        type(login, "CALVODEX\\jdoe", "Passw0rd!");

        assertNull(tapLogIn(login));
        assertShows(login, login.getString(R.string.login_build_number_issue));
        assertFalse(AssetApplication.instance.isLoggedIn);
    }
}
