package start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.RestrictionsManager;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.calvodex.sdp.R;
import com.calvodex.sdp.base.AssetDashboardActivity;
import java.net.URI;
import java.time.Duration;
import java.util.Map;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import stubs.assetserver.AssetServer;

/** Drives program B from its start: the server handed over by device management, the login form, the dashboard. */
public final class ProgramB {
    private ProgramB() {}

    /** The stand-in asset server of one test ({@code @Rule}): started before the test, stopped after it. */
    public static final class StandIn extends ExternalResource {
        public AssetServer server;

        @Override
        protected void before() {
            server = AssetServer.start();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Base of a program B test class: each test gets a fresh stand-in server in {@code server}. */
    public abstract static class WithServer {
        @Rule
        public final StandIn standIn = new StandIn();
        protected AssetServer server;

        @Before
        public void server() {
            server = standIn.server;
        }
    }

    /**
     * Hands the stand-in server to the app as device management does (the app restrictions the login screen
     * reads) and marks the app as installed from the Play store (the splash then asks Play's install-referrer
     * service, which this host does not have, and goes on).
     */
    public static void pointAt(AssetServer server) {
        URI url = URI.create(server.baseUrl());
        Bundle restrictions = new Bundle();
        restrictions.putString("protocol", url.getScheme());
        restrictions.putString("server_ip", url.getHost());
        restrictions.putString("port_number", String.valueOf(url.getPort()));
        Shadows.shadowOf((RestrictionsManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(restrictions);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.calvodex.assetexplorer";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        Map<String, String> installers = ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageInstallerMap");
        installers.put("com.calvodex.assetexplorer", "com.android.vending");
    }

    /** From the launcher to the login form, with the server's properties read. */
    public static Activity loginScreen(AssetServer server) throws Exception {
        pointAt(server);
        Launch.launcher();
        Activity login = Launch.next(Duration.ofSeconds(2));
        Launch.settle();
        acceptPrivacyConsent();
        return login;
    }

    /** Proceeds past the privacy consent the login screen asks for where it is needed (this host has no Play services). */
    public static void acceptPrivacyConsent() {
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing() && consent.findViewById(R.id.customTabGuideWebView) != null) {
            ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Launch.settle();
        }
    }

    /** Types the credentials and taps Sign in; returns the screen that opens next (null when the form stays). */
    public static Activity logIn(Activity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.usernameEditText)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        Launch.settle();
        return Launch.next(Duration.ofMillis(100));
    }

    /** From the launcher through the login form to the dashboard, as the administrator. */
    public static Activity loggedIn(AssetServer server) throws Exception {
        return loggedIn(server, "administrator", "administrator");
    }

    /** From the launcher through the login form to the dashboard, as the given technician. */
    public static Activity loggedIn(AssetServer server, String user, String password) throws Exception {
        Activity dashboard = logIn(loginScreen(server), user, password);
        assertEquals(AssetDashboardActivity.class, dashboard == null ? null : dashboard.getClass());
        Launch.settle();
        return dashboard;
    }
}
