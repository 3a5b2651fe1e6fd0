/*
 * Describes one named analytics event within a group. It records the screen, start time, session
 * and network details, plus optional custom properties, and serializes them into a JSON record
 * reported as an EVENTS engagement. Equality and hashing use only eventName and groupName, while
 * the other fields stay mutable and are filled in after construction. size() measures the record
 * by serializing it again.
 */
package com.zoho.apptics.analytics.internal.event;

import com.zoho.apptics.core.engage.AppticsEngagement;
import com.zoho.apptics.core.engage.AppticsEngagementType;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class Event implements AppticsEngagement {
    public final String eventName;

    public final String groupName;
    /**
     * Defaults to an empty string so the "screen" key is always present in the JSON.
     */
    public String screenName;
    public long startTime;
    public long sessionStartTime;
    public int networkStatus;

    public String edge;

    /**
     * Optional; when left null the JSON has no customproperties key at all.
     */
    public JSONObject customProperties;

    public Event(String eventName, String groupName) {
        this.eventName = eventName;
        this.groupName = groupName;
        screenName = "";
        // -1 marks a network status that was never set and is written as is.
        networkStatus = -1;
        edge = "";
    }

    @Override
    public final AppticsEngagementType getType() {
        return AppticsEngagementType.EVENTS;
    }

    @Override
    public final JSONObject toJson() {
        try {
            JSONObject data = new JSONObject();
            data.put("event", eventName);
            data.put("group", groupName);
            data.put("screen", screenName);
            data.put("starttime", startTime);
            // Events are single points in time, so endtime is always written as 0.
            data.put("endtime", 0L);
            data.put("sessionstarttime", sessionStartTime);
            data.put("networkstatus", networkStatus);
            // Bandwidth is not measured, so it is fixed at 0.
            data.put("networkbandwidth", 0);
            data.put("edge", edge);
            if (customProperties != null) {
                data.put("customproperties", customProperties);
            }

            return data;
        } catch (Throwable e) {
            // Rethrows the exception raised by put unchanged, for example JSONException.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields equals compares, so events with the same name and group but
        // different screens or times collide.
        int result = eventName.hashCode();
        result = result * 31 + groupName.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof com.zoho.apptics.analytics.internal.event.Event)) {
            return false;
        } else if (!Intrinsics.areEqual(eventName, ((com.zoho.apptics.analytics.internal.event.Event) other).eventName)) {
            return false;
        } else if (!Intrinsics.areEqual(groupName, ((com.zoho.apptics.analytics.internal.event.Event) other).groupName)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final String toString() {
        return "Event(eventName=" + eventName + ", groupName=" + groupName + ")";
    }

    @Override
    public final int size() {
        // Length in chars of the compact JSON, which grows when customProperties is set.
        return toJson().toString().length();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
