/*
 * Writes Apptics log lines under the tag "Apptics Debug", but only when the configured debug flag
 * parses as true. All the overloads funnel into the two-argument logDebug and logError, which
 * check the flag again on every call.
 */
package com.zoho.apptics;

import android.util.Log;

import com.zoho.apptics.core.AppticsModule;
import com.zoho.apptics.core.UtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DebugLogger {

    public static final DebugLogger INSTANCE = new DebugLogger();

    private DebugLogger() {}

    public static void logDebug(DebugLogger debugLogger, String message) {
        // Throws NullPointerException if the instance is null; otherwise the instance is unused.
        debugLogger.getClass();
        // parseBoolean yields true only for "true" in any letter case; null or any other text
        // suppresses the log.
        if (Boolean.parseBoolean(UtilsKt.getConfig().getDebugFlag())) {
            Log.d("Apptics Debug", message, null);
        }
    }

    public static void logError(String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (Boolean.parseBoolean(UtilsKt.getConfig().getDebugFlag())) {
            Log.e("Apptics Debug", message, throwable);
        }
    }

    public static void logDebug(String message) {
        logDebug(INSTANCE, message);
    }

    public static void debug(String message) {
        logDebug(INSTANCE, message);
    }

    public static void logError(String message) {
        logError(message, null);
    }

    /**
     * Despite its name this takes no instance and behaves exactly like logError(message).
     */
    public static void logErrorWithInstance(String message) {
        logError(message, null);
    }

    public static void debugErrorLog(DebugLogger debugLogger, String message) {
        logErrorWithInstance(debugLogger, message);
    }

    public static void logErrorWithInstance(DebugLogger debugLogger, String message) {
        debugLogger.getClass();
        logError(message, null);
    }
}
