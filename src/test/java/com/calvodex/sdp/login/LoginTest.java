package com.calvodex.sdp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import android.os.Looper;
import start.Launch;
import start.ProgramB;
import start.Screen;
import stubs.assetserver.AssetServer;

/**
 * B1 log in (local and AD users, RSA password as the server's properties ask, the server's message on a wrong
 * password, captcha after repeated failures, post-login properties and permissions, the dashboard) and B2 the
 * domain list, each from the launcher against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final ProgramB.StandIn standIn = new ProgramB.StandIn();
    private AssetServer server;

    @Before
    public void server() {
        server = standIn.server;
    }

    /** Taps the domain field and picks the named entry of the domain sheet; returns the entries it listed. */
    private static List<String> pickDomain(Activity login, String domain) {
        login.findViewById(R.id.domainEditText).performClick();
        Launch.settle();
        RecyclerView list = ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("c").requireView().findViewById(R.id.listRecyclerView);
        List<String> names = new ArrayList<>();
        View pick = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
            if (names.get(i).equals(domain)) pick = list.getChildAt(i);
        }
        pick.performClick();
        Launch.settle();
        assertEquals(domain, ((EditText) login.findViewById(R.id.domainEditText)).getText().toString());
        return names;
    }

    @Test
    public void localTechnicianSignsInWithAnEncryptedPasswordAndTheDashboardOpens() throws Exception {
        // the stand-in sends a public key and accepts only the RSA-encrypted password
        Activity dashboard = ProgramB.loggedIn(server);

        for (int card : new int[]{R.id.manageAssetCard, R.id.addAssetCard, R.id.allAssetsCard, R.id.webRdpCard, R.id.syncCard})
            assertTrue(dashboard.findViewById(card).isShown());
        assertNotNull(((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu().findItem(R.id.sdpSettingsMenuItem));
        AppDelegate app = AppDelegate.instance;
        assertTrue(app.getTokenManager().isActive());
        assertEquals(Set.of("AddingNewProduct", "CreateInventoryWS", "ModifyInventoryWS", "DeleteInventoryWS", "ViewInventoryWS", "SDAdmin"),
                app.getCurrentUser().getPermissions());
    }

    @Test
    public void directoryUserSignsInOnTheAdTabWithThePlainPasswordWhenTheServerAsksNoEncryption() throws Exception {
        server.settings.adEnabled = true;
        server.settings.passwordEncryption = false;
        Activity login = ProgramB.loginScreen(server);
        TabLayout tabs = login.findViewById(R.id.authTabLayout);
        assertTrue(tabs.isShown());
        assertEquals(login.getString(R.string.sdp_auth_ad), tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertTrue(login.findViewById(R.id.domainText).isShown());

        assertEquals(AssetDashboardActivity.class, ProgramB.logIn(login, "jdoe", "Passw0rd!").getClass());
        assertEquals(Set.of("CreateInventoryWS", "ModifyInventoryWS", "ViewInventoryWS"), AppDelegate.instance.getCurrentUser().getPermissions());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndACaptchaFollowsRepeatedFailures() throws Exception {
        Activity login = ProgramB.loginScreen(server);
        for (int i = 0; i < 3; i++) {
            assertNull(ProgramB.logIn(login, "administrator", "wrong"));
            assertTrue(Screen.texts(login).contains("Invalid username or password"));
        }
        assertTrue(login.findViewById(R.id.captchaLayout).isShown());
        assertNotNull(((ImageView) login.findViewById(R.id.captchaImage)).getDrawable());

        // no text for the captcha: the form asks for it and sends nothing
        assertNull(ProgramB.logIn(login, "administrator", "administrator"));
        assertEquals(login.getString(R.string.sdp_enter_captcha), String.valueOf(((com.google.android.material.textfield.TextInputLayout)
                login.findViewById(R.id.captchaInputLayout)).getError()));

        ((EditText) login.findViewById(R.id.captchaEditText)).setText(server.captchaText("administrator"));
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
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Launch.settle();
        assertEquals(List.of("LABNET", login.getString(R.string.none)), pickDomain(login, "LABNET"));
    }
}
