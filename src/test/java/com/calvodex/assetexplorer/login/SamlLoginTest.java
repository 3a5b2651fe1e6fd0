package com.calvodex.assetexplorer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import com.calvodex.assetexplorer.MainActivityKotlin;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.login.view.LoginWebViewActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import start.Launch;
import start.ProgramA;
import stubs.assetserver.AssetServer;

/**
 * A5: single sign-on in the login web view. Robolectric's WebView runs no page script, so the test does what
 * the page does: the identity provider's form is posted, and the page's script hands its #response_json to
 * the app's "SAMLWebView" bridge, after the WebView reports the page as loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class SamlLoginTest {
    private AssetServer server;

    @Before
    public void startServer() {
        server = AssetServer.start();
        server.settings.samlEnabled = true;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Login form → "Log in with single sign-on" → the web view on the server's sign-on page. */
    private Activity signOnPage() throws Exception {
        Activity login = ProgramA.loginScreen(server);
        assertTrue(login.findViewById(R.id.saml_layout).isShown());
        login.findViewById(R.id.saml_text).performClick();
        Activity web = Launch.next(Duration.ZERO);
        assertEquals(LoginWebViewActivity.class, web.getClass());
        return web;
    }

    /** What the identity provider's page shows in #response_json once the technician has signed in on it. */
    private String signedInPage(String user, String password) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "saml/login").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("username=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        String html = new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String open = "<div id=\"response_json\" style=\"display:none\">";
        return html.substring(html.indexOf(open) + open.length(), html.indexOf("</div>", html.indexOf(open)));
    }

    /** The WebView has loaded a page, and the page's script calls the bridge with what it shows. */
    private static void pageHandsOver(WebView webView, String pageUrl, String responseJson) {
        ShadowWebView shadow = shadowOf(webView);
        shadow.getWebViewClient().onPageStarted(webView, pageUrl, null);
        shadow.getWebViewClient().onPageFinished(webView, pageUrl);
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:SAMLWebView.getSAMLCredentials"));
        ((LoginWebViewActivity.WebViewInterface) shadow.getJavascriptInterface("SAMLWebView")).getSAMLCredentials(responseJson);
        Launch.settle();
    }

    @Test
    public void signOnInTheWebViewOpensTheMainScreen() throws Exception {
        Activity web = signOnPage();
        WebView webView = web.findViewById(R.id.webview);
        String page = server.baseUrl() + "saml/login";
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertEquals(AssetApplication.instance.getDeviceUuid(), shadowOf(webView).getLastAdditionalHttpHeaders().get("device_id"));

        pageHandsOver(webView, page, signedInPage("administrator", "administrator"));

        Activity main = Launch.next(Duration.ofMillis(100));
        assertNotNull("the main screen opened", main);
        assertEquals(MainActivityKotlin.class, main.getClass());
        assertTrue(AssetApplication.instance.isLoggedIn);
        assertEquals("14300", AssetApplication.instance.getBuildNumber());
    }

    @Test
    public void aPageOfAnotherHostCannotLogIn() throws Exception {
        Activity web = signOnPage();

        pageHandsOver(web.findViewById(R.id.webview), "http://other.example/saml", signedInPage("administrator", "administrator"));

        assertNull(Launch.next(Duration.ofMillis(100)));
        assertFalse(AssetApplication.instance.isLoggedIn);
    }
}
