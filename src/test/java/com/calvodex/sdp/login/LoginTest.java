/*
 * Robolectric tests start the app from its launcher and sign in against a test AssetServer, whose
 * settings (directory login, password encryption, domain filtering, SAML) are switched before the
 * login screen opens. They drive views directly, find bottom sheets and dialogs by their fragment
 * tags, and check the screen, AppDelegate's token manager and the signed-in user's permissions.
 * Since JavaScript does not run in the WebView, SAML is exercised by posting credentials to the
 * identity-provider page over HTTP and handing its answer to the JavaScript bridge or to the app's
 * deep link. The server-address tests feed QR pictures to the scanner activity through CameraFeed
 * and a second server started for the test.
 */
package com.calvodex.sdp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.test.platform.app.InstrumentationRegistry;
import android.webkit.WebView;
import com.google.android.material.textfield.TextInputLayout;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.shadows.ShadowWebView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.base.AssetDashboardActivity;
import com.google.android.material.tabs.TabLayout;
import com.calvodex.sdp.utils.AppDelegate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import android.os.Looper;
import start.Launch;
import start.ProgramB;
import start.Screen;
import stubs.assetserver.AssetServer;
import stubs.camera.CameraFeed;
import com.calvodex.sdp.base.ScannerActivity;
import app.scanner.ScannerFragment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import com.google.zxing.BarcodeFormat;

/**
 * B1 log in (local and AD users, RSA password as the server's properties ask, the server's message on a wrong
 * password, captcha after repeated failures, post-login properties and permissions, the dashboard) and B2 the
 * domain list, B4 SAML in the login screen's WebView or the browser (its deep link), B5 the server address typed or scanned from a QR code, each from the launcher against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ProgramB.WithServer {
    /** Taps the domain field and picks the named entry of the domain sheet; returns the entries it listed. */
    private static List<String> pickDomain(Activity login, String domain) {
        login.findViewById(R.id.domainEditText).performClick();
        Launch.settle();
        // The domain sheet is the fragment tagged "c"; its RecyclerView rows are read directly.
        RecyclerView list = ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("c").requireView().findViewById(R.id.listRecyclerView);
        List<String> names = new ArrayList<>();
        View pick = null;
        // the sheet may still be fetching the typed user's domains
        for (long end = System.currentTimeMillis() + 5000; pick == null && System.currentTimeMillis() < end; Launch.settle()) {
            names.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
                // Rows are appended in child order, so names index i is the text of child i.
                if (names.get(i).equals(domain)) pick = list.getChildAt(i);
            }
        }
        // If the domain never appeared within the 5 seconds, pick is still null and this line
        // fails the test.
        pick.performClick();
        Launch.settle();
        // The chosen domain must land in the domain field, which the login request then carries.
        assertEquals(domain, ((EditText) login.findViewById(R.id.domainEditText)).getText().toString());
        return names;
    }

    @Test
    public void localTechnicianSignsInWithAnEncryptedPasswordAndTheDashboardOpens() throws Exception {
        // the stand-in sends a public key and accepts only the RSA-encrypted password
        Activity dashboard = ProgramB.loggedIn(server);

        // All five dashboard cards are visible for the administrator account.
        for (int card : new int[]{R.id.manageAssetCard, R.id.addAssetCard, R.id.allAssetsCard, R.id.webRdpCard, R.id.syncCard})
            assertTrue(dashboard.findViewById(card).isShown());
        assertNotNull(((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu().findItem(R.id.sdpSettingsMenuItem));
        AppDelegate app = AppDelegate.instance;
        assertTrue(app.getTokenManager().isActive());
        // An exact set: the permissions stored after login must match those the server grants this
        // account, no more and no fewer.
        assertEquals(Set.of("AddingNewProduct", "CreateInventoryWS", "ModifyInventoryWS", "DeleteInventoryWS", "ViewInventoryWS", "SDAdmin"),
                app.getCurrentUser().getPermissions());
    }

    /** Without Play services the login screen asks for privacy consent: Exit leaves, Proceed records it and it is not asked again. */
    @Test
    public void privacyConsentIsAskedUntilGiven() throws Exception {
        // Opens the launcher directly instead of using loginScreen, so the first consent dialog
        // can be observed and refused.
        ProgramB.pointAt(server);
        Launch.launcher();
        Activity login = Launch.next(Duration.ofSeconds(2));
        Launch.settle();
        androidx.appcompat.app.AlertDialog consent = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // The negative button is Exit; refusing consent finishes the login activity.
        consent.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        Launch.settle();
        assertTrue(login.isFinishing());

        // loginScreen goes through the launcher again, after which the consent flag is stored in
        // shared preferences.
        ProgramB.loginScreen(server);
        assertTrue(((AppDelegate) login.getApplication()).getSharedPreference().isPrivacyConsentChecked());
        Launch.launcher();
        Launch.next(Duration.ofSeconds(2));
        Launch.settle();
        // On the next launch the latest dialog is no longer showing, so consent is not asked
        // twice.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void directoryUserSignsInOnTheAdTabWithThePlainPasswordWhenTheServerAsksNoEncryption() throws Exception {
        // Settings are changed before loginScreen so the screen is built with the server's
        // directory and encryption answers.
        server.settings.adEnabled = true;
        server.settings.passwordEncryption = false;
        Activity login = ProgramB.loginScreen(server);
        TabLayout tabs = login.findViewById(R.id.authTabLayout);
        assertTrue(tabs.isShown());
        // With directory login enabled, the AD tab is the selected one and the domain field is
        // shown.
        assertEquals(login.getString(R.string.sdp_auth_ad), tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertTrue(login.findViewById(R.id.domainText).isShown());

        assertEquals(AssetDashboardActivity.class, ProgramB.logIn(login, "jdoe", "Passw0rd!").getClass());
        // A directory user gets a narrower set of permissions than the administrator.
        assertEquals(Set.of("CreateInventoryWS", "ModifyInventoryWS", "ViewInventoryWS"), AppDelegate.instance.getCurrentUser().getPermissions());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndACaptchaFollowsRepeatedFailures() throws Exception {
        Activity login = ProgramB.loginScreen(server);
        // Three failed attempts in a row, each showing the server's own message.
        for (int i = 0; i < 3; i++) {
            assertNull(ProgramB.logIn(login, "administrator", "wrong"));
            assertTrue(Screen.texts(login).contains("Invalid username or password"));
        }
        // After the failures the captcha block appears with an image loaded.
        assertTrue(login.findViewById(R.id.captchaLayout).isShown());
        assertNotNull(((ImageView) login.findViewById(R.id.captchaImage)).getDrawable());

        // no text for the captcha: the form asks for it and sends nothing
        assertNull(ProgramB.logIn(login, "administrator", "administrator"));
        assertEquals(login.getString(R.string.sdp_enter_captcha), String.valueOf(((com.google.android.material.textfield.TextInputLayout)
                login.findViewById(R.id.captchaInputLayout)).getError()));

        ((EditText) login.findViewById(R.id.captchaEditText)).setText(server.captchaText("administrator"));
        // server.captchaText supplies the text the server expects, after which the same
        // credentials succeed.
        assertEquals(AssetDashboardActivity.class, ProgramB.logIn(login, "administrator", "administrator").getClass());
    }

    @Test
    public void theDomainPickedFromTheListIsSentWithTheLogin() throws Exception {
        Activity login = ProgramB.loginScreen(server);
        // kim is a local technician of LABNET: in CALVODEX the server does not know her
        assertEquals(List.of("CALVODEX", "LABNET", login.getString(R.string.none)), pickDomain(login, "CALVODEX"));
        assertNull(ProgramB.logIn(login, "kim", "kim123"));
        assertTrue(Screen.texts(login).contains("Invalid username or password"));
        pickDomain(login, "LABNET");
        assertEquals(AssetDashboardActivity.class, ProgramB.logIn(login, "kim", "kim123").getClass());
    }

    @Test
    public void withDomainFilteringTheListHoldsOnlyTheTypedUsersDomains() throws Exception {
        server.settings.domainFiltering = true;
        Activity login = ProgramB.loginScreen(server);
        ((EditText) login.findViewById(R.id.usernameEditText)).setText("kim");
        // Advances the main looper 300 ms so any work delayed after typing the username runs
        // before the sheet opens.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Launch.settle();
        // With filtering on, only the typed user's domain and the "none" entry remain.
        assertEquals(List.of("LABNET", login.getString(R.string.none)), pickDomain(login, "LABNET"));
    }

    /** Signs in at the stand-in's identity provider page (url) as a browser would; returns the part of the answer page the pattern picks. */
    private static String signInAtIdentityProvider(String url, String user, String password, String pattern) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        // The body is form-encoded without URL encoding, so user and password must contain no
        // characters that need escaping.
        post.getOutputStream().write(("username=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        // DOTALL lets the pattern's dots cross line breaks in the page; group 1 is the part
        // returned.
        Matcher part = Pattern.compile(pattern, Pattern.DOTALL).matcher(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(part.find());
        return part.group(1);
    }

    @Test
    public void samlSignInInTheWebViewOpensTheDashboard() throws Exception {
        server.settings.samlEnabled = true;
        Activity login = ProgramB.loginScreen(server);
        login.findViewById(R.id.expandedSamlButton).performClick();
        Launch.settle();
        Activity saml = Launch.next(Duration.ofMillis(100));
        assertEquals(SamlLoginActivity.class, saml.getClass());
        Launch.settle();
        WebView web = saml.findViewById(R.id.customTabGuideWebView);
        ShadowWebView page = Shadows.shadowOf(web);
        // The SAML activity loads the server's SAML login page first.
        assertEquals(server.baseUrl() + "saml/login", page.getLastLoadedUrl());

        // a finished page is asked by script for its credentials, then for an error message; JavaScript does
        // not run here, so the test makes the bridge call that the page's script makes
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        // Finishing the page makes the client load a javascript: URL that asks the page for its
        // error message.
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:SAMLWebView.getSAMLErrorMessage("));
        ((SamlJsBridge) page.getJavascriptInterface("SAMLWebView")).getSAMLCredentials(
                signInAtIdentityProvider(server.baseUrl() + "saml/login", "guest", "guest", "id=\"response_json\"[^>]*>(.*?)</div>"));
        Launch.settle();
        // Credentials handed to the bridge complete the sign-in and start the dashboard.
        assertEquals(AssetDashboardActivity.class, Launch.next(Duration.ofMillis(100)).getClass());
        // The SAML guest user has only the view permission.
        assertEquals(Set.of("ViewInventoryWS"), AppDelegate.instance.getCurrentUser().getPermissions());
    }

    @Test
    public void aSamlErrorStaysOnScreenUntilItIsAcknowledged() throws Exception {
        server.settings.samlEnabled = true;
        Activity login = ProgramB.loginScreen(server);
        login.findViewById(R.id.expandedSamlButton).performClick();
        Launch.settle();
        Activity saml = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        WebView web = saml.findViewById(R.id.customTabGuideWebView);
        ShadowWebView page = Shadows.shadowOf(web);
        // Finishing the page installs the bridge that the page's script would call.
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        // the identity provider's page reports a failed sign-in; the page's script hands its text to the bridge
        ((SamlJsBridge) page.getJavascriptInterface("SAMLWebView")).getSAMLErrorMessage(
                "<p>The sign-in failed with error code 100. See https://help.vendor.example/saml-authentication</p>");
        Launch.settle();
        assertFalse(saml.isFinishing());
        // The error is shown in a dialog fragment tagged "javaClass"; the SAML screen stays until
        // it is acknowledged.
        View alert = ((FragmentActivity) saml).getSupportFragmentManager().findFragmentByTag("javaClass").requireView();
        assertTrue(Screen.texts(alert).toString().contains("error code 100"));
        alert.findViewById(R.id.positiveButton).performClick();
        Launch.settle();
        // The alert's positive button closes the SAML screen.
        assertTrue(saml.isFinishing());
    }

    @Test
    public void aSignInInTheBrowserComesBackThroughTheSamlDeepLink() throws Exception {
        server.settings.samlEnabled = true;
        Activity login = ProgramB.loginScreen(server);
        // the browser signs in at the identity provider for the app, whose answer page opens the app's link
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(signInAtIdentityProvider(server.baseUrl() + "saml/login?APICLIENT=sdp_mobile",
                "guest", "guest", "url=([^\"]+)\"").replace("&amp;", "&")));
        // The package manager resolves the link to the login activity, as declared by the app's
        // manifest.
        assertEquals(LoginActivity.class.getName(), login.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // The login screen is already running, so the link is delivered through onNewIntent, as a
        // browser returning to it would.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(login, link);
        Launch.settle();
        assertEquals(AssetDashboardActivity.class, Launch.next(Duration.ofMillis(100)).getClass());
        assertTrue(AppDelegate.instance.getTokenManager().isActive());
    }

    @Test
    public void aServerAddressScannedFromAQrCodeSwitchesToThatServer() throws Exception {
        // A second server with SAML enabled, so switching to it shows up as the SAML button
        // appearing.
        AssetServer other = AssetServer.start();
        try {
            other.settings.samlEnabled = true;
            Activity login = ProgramB.loginScreen(server);
            // The first server has SAML off, so the button is hidden to begin with.
            assertFalse(login.findViewById(R.id.expandedSamlButton).isShown());
            login.findViewById(R.id.endActionImage).performClick();
            Launch.settle();
            // The server-address sheet is the fragment tagged "o".
            View sheet = ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("o").requireView();
            EditText url = sheet.findViewById(R.id.progb_server_url_input);
            // The field shows the base URL without its trailing slash.
            assertEquals(server.baseUrl(), url.getText() + "/");
            url.setText("not a server");
            sheet.findViewById(R.id.progb_server_proceed_button).performClick();
            // Text that is not a URL is refused with the layout's error and no switch.
            assertEquals(login.getString(R.string.progb_login_invalid_server_url),
                    String.valueOf(((TextInputLayout) sheet.findViewById(R.id.progb_server_url_layout)).getError()));

            // Camera permission is granted beforehand, so the scan button starts the scanner
            // without asking.
            Shadows.shadowOf(login.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            sheet.findViewById(R.id.progb_server_scan_button).performClick();
            Activity scanner = Launch.next(Duration.ofMillis(100));
            assertEquals(ScannerActivity.class, scanner.getClass());
            Launch.settle();
            // a code that is no server address: the scanner says so and stays
            assertTrue(CameraFeed.show(scanner, CameraFeed.picture("hello", BarcodeFormat.QR_CODE, 300, 300)));
            Launch.settle();
            assertFalse(scanner.isFinishing());
            assertTrue(Screen.texts(scanner).contains(scanner.getString(R.string.progb_login_invalid_server_url)));

            // A QR code holding the other server's address plus a path.
            assertTrue(CameraFeed.show(scanner, CameraFeed.picture(other.baseUrl() + "app", BarcodeFormat.QR_CODE, 300, 300)));
            Launch.settle();
            // Returns the scanner's result to the login activity, which applies the new address.
            Launch.returnResult(login, scanner);
            // Applying the scanned address dismisses the sheet.
            assertFalse(sheet.isAttachedToWindow());
            assertTrue(login.findViewById(R.id.expandedSamlButton).isShown());
            // reopened, the sheet shows the scanned server, not the text typed before
            login.findViewById(R.id.endActionImage).performClick();
            Launch.settle();
            sheet = ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("o").requireView();
            assertEquals(other.baseUrl(), ((EditText) sheet.findViewById(R.id.progb_server_url_input)).getText() + "/");
            assertNull(((TextInputLayout) sheet.findViewById(R.id.progb_server_url_layout)).getError());  // nor the old error
        } finally {
            // The second server is stopped in finally, so it is released even when an assertion
            // fails.
            other.stop();
        }
    }

    @Test
    public void theServerQrScannerShowsOneScannerAfterTurning() throws Exception {
        Activity login = ProgramB.loginScreen(server);
        login.findViewById(R.id.endActionImage).performClick();
        Launch.settle();
        View sheet = ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("o").requireView();
        Shadows.shadowOf(login.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        sheet.findViewById(R.id.progb_server_scan_button).performClick();
        Launch.settle();
        // Builds the scanner from the intent the login screen started and runs it through its
        // lifecycle to resumed.
        ActivityController<ScannerActivity> scanner = Robolectric.buildActivity(ScannerActivity.class,
                Shadows.shadowOf(login.getApplication()).getNextStartedActivity()).setup();
        Launch.settle();
        // Recreating stands for a rotation; the fragment manager restores the scanner fragment it
        // kept.
        scanner.recreate();  // turned: the scanner the fragment manager keeps comes back
        Launch.settle();
        // Exactly one ScannerFragment is expected, so the recreated activity must not add a second
        // one beside the restored fragment.
        assertEquals(1, scanner.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ScannerFragment).count());
    }
}
