/*
 * Pairs an integer event type with a raw HashMap payload. Only the no-argument constructor creates
 * a map; the type-only constructor leaves eventData null, so readers must allow for a null map.
 */
package com.norvavex.new_prophet.common.event;

import java.util.HashMap;

public class CommonEvent {

    private int eventType;

    private HashMap eventData;

    public CommonEvent(int eventType, HashMap eventData) {
        this.eventType = eventType;
        this.eventData = eventData;
    }

    public CommonEvent(int eventType) {
        this.eventType = eventType;
    }

    public CommonEvent() {
        this.eventData = new HashMap();
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public HashMap getEventData() {
        return eventData;
    }

    public void setEventData(HashMap eventData) {
        this.eventData = eventData;
    }
}
