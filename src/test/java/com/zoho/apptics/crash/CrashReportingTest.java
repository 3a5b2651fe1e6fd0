/*
 * Checks the two crash paths of the usage SDK against the shared usage server. An uncaught
 * exception is passed directly to the default uncaught handler. It must not reach the server while
 * the app keeps running, and must arrive after backgrounding and relaunching, with its message as
 * the issue name and the main activity as the screen. A handled exception is provoked through the
 * login form with an unusable encryption key, and must arrive as a non-fatal naming the login
 * screen, not as a crash.
 */
package com.zoho.apptics.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.google.gson.JsonObject;
import com.zoho.apptics.Usage;
import java.time.Duration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.Launch;
import start.ProgramA;
import stubs.assetserver.AssetServer;
import stubs.usageserver.UsageServer;

/** C2: an uncaught crash is stored and sent on the next start. C3: a handled exception is sent at once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CrashReportingTest {
    private static UsageServer usage;
    private AssetServer server;

    @BeforeClass
    public static void startUsageServer() {
        usage = Usage.start();
    }

    @AfterClass
    public static void stopUsageServer() {
        Usage.stop(usage);
    }

    @Before
    public void startServer() {
        server = AssetServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void uncaughtCrashIsSentOnTheNextStart() throws Exception {
        Activity main = ProgramA.loggedIn(server, "administrator", "administrator");
        // Calls the installed default handler directly on the test thread, so the thread does not
        // die and the test goes on.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("dashboard broke"));
        // Absence is checked after a one-second window, because a missing upload cannot be
        // awaited.
        Usage.runFor(Duration.ofSeconds(1));
        assertNull(Usage.report(usage.crashes, "dashboard broke"));

        Usage.toBackground(main);
        Launch.launcher();
        // The crash is expected only after a new start, which the relaunch above provides.
        Usage.await("crash", () -> Usage.report(usage.crashes, "dashboard broke") != null);
        JsonObject crash = Usage.report(usage.crashes, "dashboard broke");
        assertEquals("dashboard broke", crash.get("issuename").getAsString());
        assertEquals(main.getClass().getName(), crash.get("screenname").getAsString());
    }

    @Test
    public void handledExceptionIsSentAtOnce() throws Exception {
        Activity login = ProgramA.loginScreen(server);
        // The server's password-encryption key is no RSA key: the login form's encryption fails and reports it.
        AssetApplication.instance.setPwdEncryptionKey("AAAA");
        ProgramA.logIn(login, "administrator", "administrator");

        // Reports are matched on their text; the non-fatal is found by the exception's class name.
        Usage.await("non-fatal", () -> Usage.report(usage.nonFatals, "InvalidKeySpecException") != null);
        JsonObject nonFatal = Usage.report(usage.nonFatals, "InvalidKeySpecException");
        assertEquals(login.getClass().getName(), nonFatal.get("screenname").getAsString());
        // The same failure must not also be filed as a crash.
        assertNull(Usage.report(usage.crashes, "InvalidKeySpecException"));
    }
}
