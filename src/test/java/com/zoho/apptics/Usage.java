package com.zoho.apptics;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import start.Launch;
import stubs.usageserver.UsageServer;

/** Shared steps of the usage SDK's tests: its stand-in server, the app going to the background, waiting for uploads. */
public final class Usage {
    private Usage() {}

    /** Starts the stand-in usage server and points the SDK at it (call before the Application is created: @BeforeClass). */
    public static UsageServer start() {
        return UsageServer.start().install();
    }

    public static void stop(UsageServer usage) {
        usage.stop();
        System.clearProperty("apptics_dc_url");
        System.clearProperty("apptics_dc");
    }

    /** The user leaves the app: its activity pauses and stops, and the SDK's half-second check finds it in the background. */
    public static void toBackground(Activity activity) {
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The crash or non-fatal report whose stack trace text contains the given text, or null. */
    public static JsonObject report(List<JsonObject> reports, String text) {
        for (JsonObject r : reports) if (r.get("message").getAsString().contains(text)) return r;
        return null;
    }

    /** Waits (up to 20 s) for the SDK's background uploads until the condition holds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Launch.settle();
            sleep(100);
        }
        if (!condition.getAsBoolean()) fail("not reached the usage server: " + what);
    }

    /** Lets the app and its uploads run for a while (before checking that something did not reach the server). */
    public static void runFor(Duration time) {
        long end = System.currentTimeMillis() + time.toMillis();
        while (System.currentTimeMillis() < end) {
            Launch.settle();
            sleep(100);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
