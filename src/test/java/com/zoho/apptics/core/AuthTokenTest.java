/*
 * Checks that when the usage server stops accepting tokens, the SDK fetches one new token and
 * sends the rejected non-fatal report again. The test counts the token and non-fatal requests once
 * the start's uploads have settled, expires the tokens, and reports one handled exception. It then
 * expects exactly one more token request and two more non-fatal requests: the rejected attempt and
 * the retry.
 */
package com.zoho.apptics.core;

import static org.junit.Assert.assertEquals;

import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.zoho.apptics.Usage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.Launch;
import stubs.usageserver.UsageServer;

/** The SDK's requests carry a token; one the server no longer accepts is renewed and the request sent again, once. */
@RunWith(RobolectricTestRunner.class)
public class AuthTokenTest {
    private static UsageServer usage;

    @BeforeClass
    public static void startUsageServer() {
        usage = Usage.start();
    }

    @AfterClass
    public static void stopUsageServer() {
        Usage.stop(usage);
    }

    @Test
    public void expiredTokenIsRenewedAndTheReportSentAgain() throws Exception {
        Launch.launcher();
        // Any consent on the server shows that the start reached it with a token.
        Usage.await("consent at start", () -> usage.lastConsent() != null);
        Usage.runFor(java.time.Duration.ofSeconds(2));  // the other uploads of the start end first
        int tokens = usage.requests("/token").size();
        int sent = usage.requests("/nonfatal/add").size();

        usage.expireTokens();
        AssetApplication.instance.handleException(new IllegalStateException("after the token expired"));
        Usage.await("non-fatal", () -> Usage.report(usage.nonFatals, "after the token expired") != null);
        // Exactly one renewal; a second token request would fail this equality.
        assertEquals(tokens + 1, usage.requests("/token").size());
        // Two more requests: the attempt with the expired token and the one after renewal.
        assertEquals(sent + 2, usage.requests("/nonfatal/add").size());
    }
}
