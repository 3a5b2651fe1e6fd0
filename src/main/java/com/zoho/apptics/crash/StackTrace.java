/*
 * Turns a Throwable into a JSON crash record. The cause chain is written as Java-style trace text
 * into a StackTraceBuffer and decoded back to a UTF-8 string. Device and session metrics from
 * AppticsModule and the core graph are added next, followed by custom properties, the current
 * screen name and a single timestamp.
 */
package com.zoho.apptics.crash;

import android.app.Activity;

import com.zoho.apptics.core.AppticsModule;
import com.zoho.apptics.core.UtilsKt;
import com.zoho.apptics.core.di.AppticsCoreGraph;
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher;

import java.io.IOException;
import java.lang.ref.Reference;

import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class StackTrace {
    public static final StackTrace INSTANCE = new StackTrace();

    private StackTrace() {}

    public static JSONObject buildCrashJson(Throwable throwable, JSONObject customProperties)
            throws IOException, JSONException {
        // The issue name comes only from the top-level throwable's message, not from its causes,
        // and a null message becomes an empty string.
        String issueName = throwable.getMessage();
        if (issueName == null) {
            issueName = "";
        }
        StackTraceBuffer buffer = new StackTraceBuffer();
        // Walks at most ten levels of the cause chain.
        for (int depth = 1; throwable != null && depth <= 10; depth++, throwable = throwable.getCause()) {
            StringBuilder causeString = new StringBuilder();
            // Only the first throwable is written without the Caused by prefix, so the text reads
            // like a printed Java stack trace.
            if (depth > 1) {
                causeString.append("\nCaused by: ");
            }
            String canonicalName = throwable.getClass().getCanonicalName();
            // getCanonicalName returns null for local and anonymous classes, so those print with
            // an empty name before the colon.
            if (canonicalName == null) {
                canonicalName = "";
            }
            // A null message is concatenated as the text null, for example java.io.IOException:
            // null.
            String cause = causeString.append(canonicalName + ": " + throwable.getMessage()).toString();
            buffer.write(cause.getBytes(Charsets.UTF_8));
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            for (StackTraceElement element : stackTrace) {
                String method = element.getClassName() + "." + element.getMethodName();
                // A frame with no source file prints as (null:N), and the line number may be
                // negative when it is unknown, as in (null:-1).
                String location = "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
                String stackFrame = "\n\tat " + method + location;
                buffer.write(stackFrame.getBytes(Charsets.UTF_8));
            }
        }
        byte[] bytes = buffer.toByteArray();
        String message = new String(bytes, Charsets.UTF_8);
        // One timestamp serves both happenedat and listofhappenedtime, so the two always match.
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject crashJson = new JSONObject();
        crashJson.put("networkstatus", AppticsModule.Companion.getConnectionStatus());
        crashJson.put("serviceprovider", UtilsKt.getServiceProvider(AppticsCoreGraph.getAppContext()));
        crashJson.put("orientation", AppticsModule.Companion.getOrientation().getValue());
        crashJson.put("batterystatus", AppticsModule.Companion.getBatteryStatus());
        crashJson.put("edge", AppticsModule.Companion.getNetworkType());
        crashJson.put("ram", UtilsKt.getTotalRam(AppticsCoreGraph.getAppContext()));
        crashJson.put("rom", UtilsKt.getTotalRom());
        crashJson.put("sessionstarttime", AppticsModule.Companion.getSessionStartTime());
        // A null argument takes the crash tracker's custom properties (an empty JSON object when
        // none are set), so "customproperties" is always present.
        if (customProperties == null) {
            synchronized (AppticsCrashTracker.customPropertiesLock) {
                customProperties = AppticsCrashTracker.getCustomProperties();
            }
            if (customProperties == null) customProperties = new JSONObject();
        }
        crashJson.put("customproperties", customProperties);
        crashJson.put("issuename", issueName);
        // The screen name falls back to an empty string in three cases: there is no reference, the
        // reference has been cleared, or the activity class has no canonical name.
        Reference activityReference =
                AppticsCoreGraph.getAppticsLifeCycleDispatcher().getCurrentActivity();
        String screenName = null;
        Activity activity;
        if (activityReference != null) {
            activity = (Activity) activityReference.get();
        } else {
            activity = null;
        }
        if (activity != null) {
            screenName = activity.getClass().getCanonicalName();
        }
        crashJson.put("screenname", screenName == null ? "" : screenName);
        crashJson.put("happenedat", currentTimeMillis);
        crashJson.put("message", message);
        crashJson.put("happenedcount", 1);
        crashJson.put("listofhappenedtime", currentTimeMillis);
        crashJson.put("errortype", "native");
        return crashJson;
    }
}
