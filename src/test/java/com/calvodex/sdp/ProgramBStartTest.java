package com.calvodex.sdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.calvodex.sdp.login.LoginActivity;
import com.calvodex.sdp.ui.SplashActivity;
import com.calvodex.sdp.utils.AppDelegate;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import start.Launch;
import start.ProgramB;
import start.Screen;
import stubs.assetserver.AssetServer;

/**
 * Program B's start: the manifest's Application (AppDelegate, with its dependency graph), the launcher's
 * splash, then, on a first start, the login screen with its form, its server given by device management
 * (the app restrictions the login screen reads) as the stand-in server; the splash's install-referrer step
 * finds Play's service missing and goes on to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramBStartTest {
    private AssetServer server;

    @Before
    public void pointAppAtStandInServer() {
        server = AssetServer.start();
        ProgramB.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstStartLeadsFromSplashToLoginForm() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppDelegate);
        Activity splash = Launch.launcher();
        assertEquals(SplashActivity.class, splash.getClass());
        Screen.save(splash, "1-splash");

        Activity login = Launch.next(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class, login.getClass());
        Launch.settle();
        Screen.save(login, "2-login");
        assertTrue(login.findViewById(R.id.usernameEditText).isShown());
        assertTrue(login.findViewById(R.id.passwordEditText).isShown());
        assertTrue(login.findViewById(R.id.loginButton).isShown());
        assertFalse(login.findViewById(R.id.loginProgressAnimation).isShown());
    }
}
