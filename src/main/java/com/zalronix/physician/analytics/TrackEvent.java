/*
 * One analytics record that EventStore serializes with Gson. Its public field names become the
 * stored JSON keys, so renaming a field changes the stored format.
 */
package com.zalronix.physician.analytics;

import java.util.HashMap;
import java.util.Map;

public class TrackEvent {
    public String userId="";
    public String eventName="";
    public String eventId="";
    public int duration=0;
    /**
     * Starts empty and is not set by any constructor. Because it is public, callers can fill it
     * directly, and Gson stores it with each event.
     */
    public Map<String,String> extras=new HashMap<>();

    /**
     * The argument order differs between the two constructors: here the id comes before the name,
     * and in the other the name comes first.
     */
    public TrackEvent(int duration,String eventId,String eventName,String userId){
        this.duration=duration;
        this.eventName=eventName;
        this.eventId=eventId;
        this.userId=userId;
    }

    /**
     * Leaves duration at 0; it is used for events that are not timed.
     */
    public TrackEvent(String eventName,String eventId,String userId){
        this.userId=userId;
        this.eventId=eventId;
        this.eventName=eventName;
    }

    public String getUserId() {
        return userId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventId() {
        return eventId;
    }

    public int getDuration() {
        return duration;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
