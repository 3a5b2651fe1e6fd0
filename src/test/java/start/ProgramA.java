package start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.calvodex.assetexplorer.MainActivityKotlin;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import java.net.URI;
import java.time.Duration;
import stubs.assetserver.AssetServer;

/** Drives program A from its start: server settings stored as the stand-in server, then the login form. */
public final class ProgramA {
    /** The domain entry of local technicians in the login form's domain picker. */
    public static final String LOCAL = "Not in any domain";

    private ProgramA() {}

    /** Stores the stand-in server as the app's server (what the settings page's Save stores). */
    public static void pointAt(AssetServer server) {
        URI url = URI.create(server.baseUrl());
        AssetApplication.instance.setServerDetails(url.getHost(), url.getScheme(), String.valueOf(url.getPort()));
    }

    /** From the launcher to the login form. */
    public static Activity loginScreen(AssetServer server) throws Exception {
        pointAt(server);
        Launch.launcher();
        Activity login = Launch.next(Duration.ofSeconds(2));
        Launch.settle();
        return login;
    }

    /** Opens the domain picker of the login form and picks the named entry. */
    public static void pickDomain(Activity login, String domain) {
        login.findViewById(R.id.sp_domains).performClick();
        Launch.settle();
        Fragment sheet = ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("dialog");
        ListView list = sheet.requireView().findViewById(R.id.lv_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (domain.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                Launch.settle();
                return;
            }
        }
        throw new AssertionError("no domain " + domain);
    }

    /** Types the credentials, picks the domain when the form asks for one, and taps Log in; returns the next screen. */
    public static Activity logIn(Activity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        if (login.findViewById(R.id.lay_domains).isShown()) pickDomain(login, LOCAL);
        login.findViewById(R.id.btn_login).performClick();
        Launch.settle();
        return Launch.next(Duration.ofMillis(100));
    }

    /** From the launcher through the login form to the main screen, as the given technician. */
    public static Activity loggedIn(AssetServer server, String user, String password) throws Exception {
        Activity main = logIn(loginScreen(server), user, password);
        assertEquals(MainActivityKotlin.class, main.getClass());
        Launch.settle();
        return main;
    }
}
