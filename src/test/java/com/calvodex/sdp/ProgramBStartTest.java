package com.calvodex.sdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.RestrictionsManager;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import com.calvodex.sdp.login.LoginActivity;
import com.calvodex.sdp.ui.SplashActivity;
import com.calvodex.sdp.utils.AppDelegate;
import java.net.URI;
import java.time.Duration;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import start.Launch;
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
        URI url = URI.create(server.baseUrl());
        Bundle restrictions = new Bundle();
        restrictions.putString("protocol", url.getScheme());
        restrictions.putString("server_ip", url.getHost());
        restrictions.putString("port_number", String.valueOf(url.getPort()));
        Shadows.shadowOf((RestrictionsManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(restrictions);
        // Installed from the Play store: the splash asks Play's install-referrer service, which this
        // host does not have, for the server the store link carried.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.calvodex.assetexplorer";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        Map<String, String> installers = ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageInstallerMap");
        installers.put("com.calvodex.assetexplorer", "com.android.vending");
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
