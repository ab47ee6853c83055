/*
 * Keeps analytics events as one JSON array string in SharedPreferences under a single key.
 * initPrefs must run first to open the preferences; until then addEvent does nothing and getEvents
 * returns an empty list. addEvent reads and parses the whole list, appends one event and writes
 * everything back, so each add costs a full parse and rewrite. The synchronized add and get lock
 * on the class, so two adds cannot interleave their read and write. Every method catches and drops
 * its exceptions.
 */
package com.zalronix.physician.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class EventStore {
    private static final String PREFS_NAME = "";
    private static final String EMPTY = "";
    private static final String EVENTS_KEY = "maidian";
    /**
     * Shared by all callers and set at most once; it stays null until initPrefs succeeds.
     */
    private static SharedPreferences prefs = null;

    public static synchronized void addEvent(TrackEvent event) {
        try {
            if (prefs != null) {
                String eventsString = prefs.getString(EVENTS_KEY, "");
                List<TrackEvent> events = new Gson().fromJson(eventsString, new TypeToken<List<TrackEvent>>() {
                }.getType());//获取当前事件列表
                // Gson returns null for the "" default used when the key is absent, so the first
                // event starts a new list here.
                if (events == null) {
                    events = new ArrayList<TrackEvent>();
                }
                events.add(event);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(EVENTS_KEY, new Gson().toJson(events));
                // commit writes synchronously, so the rewritten list is stored before the class
                // lock is released.
                editor.commit();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Drops every stored event at once by removing the key; while prefs is still null the call
     * ends in the caught exception and nothing changes.
     */
    public static void clearEvents() {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(EVENTS_KEY);
            editor.commit();
        } catch (Exception ex) {

        }
    }

    /**
     * Each call parses a fresh list, so changing the returned list does not change what is stored.
     */
    public static synchronized List<TrackEvent> getEvents() {
        List<TrackEvent> events = new ArrayList<>();
        try {
            if (prefs != null) {
                String eventsString = prefs.getString(EVENTS_KEY, "");
                events = new Gson().fromJson(eventsString, new TypeToken<List<TrackEvent>>() {
                }.getType());
                if (events == null) {
                    events = new ArrayList<>();
                }
            }
            return events;
        } catch (Exception ex) {

        }
        return events;
    }

    public static void initPrefs(Context context) {
        try {
            // Only the first successful call opens the preferences; later contexts are ignored.
            // Mode 0 is Context.MODE_PRIVATE.
            if (prefs != null) return;
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        } catch (Exception ex) {

        }
    }
}
