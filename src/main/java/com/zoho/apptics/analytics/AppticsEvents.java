/*
 * Records custom analytics events. trackCustomEvent rejects names with the reserved ap_ prefix or
 * outside the allowed pattern, notifies registered listeners, and swaps in numeric ids when
 * eventsIdMapping knows the pair. It then builds an Event stamped with time, session, screen and
 * network state and passes it to AppticsAnalytics.trackEngagement. addEvent builds the same kind
 * of Event without any of those checks.
 */
package com.zoho.apptics.analytics;

import com.zoho.apptics.DebugLogger;
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph;
import com.zoho.apptics.analytics.internal.event.Event;
import com.zoho.apptics.analytics.internal.event.EventTracker;
import com.zoho.apptics.core.AppticsModule;
import com.zoho.apptics.core.UtilsKt;
import com.zoho.apptics.core.engage.AppticsEngagement;

import kotlin.Lazy;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class AppticsEvents {
    /**
     * Each AppticsEventListener gets onEvent once per event that passes validation, before the
     * event is tracked. Copy-on-write iteration tolerates listeners being added or removed
     * meanwhile.
     */
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public static final AppticsEvents INSTANCE = new AppticsEvents();
    /** Set by EventsIdMapping.setUpMapping. */
    public static EventsIdMapping eventsIdMapping;

    private AppticsEvents() {}

    public static void trackCustomEvent(AppticsEvents appticsEvents, String eventName, String groupName) {
        appticsEvents.getClass();
        // The prefix test ignores case, so "AP_login" and "Ap_x" are rejected as well as "ap_x".
        if (eventName.regionMatches(true, 0, "ap_", 0, 3) || groupName.regionMatches(true, 0, "ap_", 0, 3)) {
            DebugLogger.INSTANCE.getClass();
            DebugLogger.logError("Event and group names are reserved in Apptics; they cannot be used as custom events.", null);
            return;
        }
        // A letter followed by up to 99 letters, digits or underscores, so names run from 1 to 100
        // characters: "checkout_2" passes, while "2fa" and "my-event" fail.
        Pattern compile = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{0,99}$");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        if (!compile.matcher(eventName).matches() || !compile.matcher(groupName).matches()) {
            DebugLogger.INSTANCE.getClass();
            DebugLogger.logError("Invalid event or group name. Please provide a valid one.", null);
            return;
        }
        for (AppticsEventListener listener : (CopyOnWriteArrayList<AppticsEventListener>) listeners) {
            listener.onEvent();
        }
        ZAnalyticsGraph.INSTANCE.getClass();
        EventTracker eventTracker = (EventTracker) ZAnalyticsGraph.eventTracker.getValue();
        // A mapped name goes out under its numeric event and group ids.
        EventsIdMapping mapping = eventsIdMapping;
        // An id of 0 means the pair is not mapped, and the given names are kept.
        if (mapping != null && mapping.getIdForEvent(eventName, groupName) != 0) {
            long eventId = mapping.getIdForEvent(eventName, groupName);
            long groupId = mapping.getGroupIdForEvent(eventName, groupName);
            eventName = String.valueOf(eventId);
            groupName = String.valueOf(groupId);
        }
        eventTracker.getClass();
        Event event = new Event(eventName, groupName);
        event.customProperties = null;
        Lazy utilsLazy = UtilsKt.utilsLazy;
        event.startTime = System.currentTimeMillis();
        AppticsModule.Companion.getClass();
        // The session start comes from the module's last update time, not from a session tracker.
        event.sessionStartTime = AppticsModule.Companion.getLastUpdateTime();
        String currentScreen = eventTracker.screenTracker.currentScreen;
        // With no current screen, the event carries an empty screen name.
        event.screenName = currentScreen == null ? "" : currentScreen;
        event.networkStatus = AppticsModule.Companion.getConnectionStatus();
        event.edge = AppticsModule.Companion.getNetworkType();
        AppticsAnalytics.trackEngagement(event);
        StringBuilder message = new StringBuilder();
        message.append(event);
        message.append(" has been successfully registered.");
        // The success line appears only when the debug flag is on.
        DebugLogger.logDebug(DebugLogger.INSTANCE, message.toString());
    }

    /**
     * A custom event under one free-form name (the rate-us store link), with no group: recorded as
     * given, outside trackCustomEvent's name rules, and sent with the next batch.
     */
    public static void addEvent(String event) {
        // Unlike trackCustomEvent, no listener is notified and no id mapping is applied.
        Event recorded = new Event(event, "");
        recorded.startTime = System.currentTimeMillis();
        recorded.sessionStartTime = AppticsModule.Companion.getLastUpdateTime();
        String screen = ((EventTracker) ZAnalyticsGraph.eventTracker.getValue()).screenTracker.currentScreen;
        recorded.screenName = screen == null ? "" : screen;
        recorded.networkStatus = AppticsModule.Companion.getConnectionStatus();
        recorded.edge = AppticsModule.Companion.getNetworkType();
        AppticsAnalytics.trackEngagement(recorded);
    }
}
