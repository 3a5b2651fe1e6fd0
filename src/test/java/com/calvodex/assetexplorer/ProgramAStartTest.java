/*
 * A Robolectric test of the app's first screens. Before each test the application is pointed at a
 * locally started AssetServer. The test then launches the manifest's launcher activity, takes the
 * activity that follows it and checks that the login view flipper moves from the login form to the
 * server-settings page. Each stage is saved as a screenshot through Screen.save.
 */
package com.calvodex.assetexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ViewFlipper;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.login.view.LoginActivityKotlin;
import java.net.URI;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.Launch;
import start.Screen;
import stubs.assetserver.AssetServer;

/**
 * Program A's start: the manifest's Application and launcher, the splash, then the login form, its server
 * settings stored as pointing at the stand-in asset server; the server-settings page opens from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramAStartTest {
    /**
     * A new server is started before each test and stopped after it.
     */
    private AssetServer server;

    @Before
    public void pointAppAtStandInServer() {
        server = AssetServer.start();
        URI url = URI.create(server.baseUrl());
        // Host, scheme and port are read from the server's base URL. The port goes in as a string,
        // and URI.getPort gives -1 when the URL names no port.
        AssetApplication.instance.setServerDetails(url.getHost(), url.getScheme(), String.valueOf(url.getPort()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashLeadsToLoginFormAndServerSettingsOpen() throws Exception {
        Activity splash = Launch.launcher();
        assertEquals(SplashActivityKotlin.class, splash.getClass());
        Screen.save(splash, "1-splash");

        // Launch.next gets two seconds here, unlike the Duration.ZERO used where a screen opens
        // straight from a tap.
        Activity login = Launch.next(Duration.ofSeconds(2));
        assertEquals(LoginActivityKotlin.class, login.getClass());
        Launch.settle();
        Screen.save(login, "2-login");
        ViewFlipper flipper = login.findViewById(R.id.viewflipper);
        // Child 0 of the flipper is the login form with username, password and login button.
        assertEquals(0, flipper.getDisplayedChild());
        assertTrue(login.findViewById(R.id.username).isShown());
        assertTrue(login.findViewById(R.id.password).isShown());
        assertTrue(login.findViewById(R.id.btn_login).isShown());

        // The settings icon flips to child 1, where the port field is shown.
        login.findViewById(R.id.server_settings_iv).performClick();
        Launch.settle();
        assertEquals(1, flipper.getDisplayedChild());
        assertTrue(login.findViewById(R.id.port).isShown());
        Screen.save(login, "3-server-settings");
    }
}
