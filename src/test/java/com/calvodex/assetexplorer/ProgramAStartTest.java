package com.calvodex.assetexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ViewFlipper;
import com.calvodex.assetexplorer.login.view.LoginActivityKotlin;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.Launch;
import start.Screen;

/** Program A's start: Application and launcher from the manifest, splash, then the login form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramAStartTest {

    @Test
    public void splashLeadsToLoginFormAndServerSettingsOpen() throws Exception {
        Activity splash = Launch.launcher();
        assertEquals(SplashActivityKotlin.class, splash.getClass());
        Screen.save(splash, "1-splash");

        Activity login = Launch.next(Duration.ofSeconds(2));
        assertEquals(LoginActivityKotlin.class, login.getClass());
        assertTrue(login.findViewById(R.id.username).isShown());
        assertTrue(login.findViewById(R.id.password).isShown());
        assertTrue(login.findViewById(R.id.btn_login).isShown());
        Screen.save(login, "2-login");

        login.findViewById(R.id.server_settings_iv).performClick();
        Launch.settle();
        ViewFlipper flipper = login.findViewById(R.id.viewflipper);
        assertEquals(1, flipper.getDisplayedChild());
        assertEquals(View.VISIBLE, flipper.getCurrentView().getVisibility());
        Screen.save(login, "3-server-settings");
    }
}
