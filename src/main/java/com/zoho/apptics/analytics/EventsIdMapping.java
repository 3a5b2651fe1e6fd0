package com.zoho.apptics.analytics;

import java.util.HashMap;

/**
 * Maps "group-event" names to the project's numeric ids ("eventId-groupId"). setUpMapping makes this
 * mapping the one AppticsEvents resolves names with.
 */
public abstract class EventsIdMapping {
    protected final HashMap<String, String> eventIdStringMapping = new HashMap<>();

    public abstract long getIdForEvent(String eventName, String eventGroup);

    public abstract long getIdForEvent(String eventWithGroup);

    public abstract long getGroupIdForEvent(String eventName, String eventGroup);

    public abstract long getGroupIdForEvent(String eventWithGroup);

    public void setUpMapping() {
        AppticsEvents.eventsIdMapping = this;
    }
}
