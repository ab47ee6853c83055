/*
 * Keeps a request's fields in a LinkedHashMap, so they come out in put order. Each typed put
 * stores its value as a plain object and returns the same instance, so calls chain. build() copies
 * the map into a JSONObject, and getParams() hands out the live map itself.
 */
package com.example.common.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one request, in the order they are put. They go out as a form through
 * CommonParams, or as a JSON object through build().
 */
public class RequestParams {
    private final Map<String, Object> params = new LinkedHashMap<>();

    /**
     * A repeated key replaces the earlier value but keeps its first position, as LinkedHashMap
     * does.
     */
    public RequestParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestParams putString(String key, String value) {
        return put(key, value);
    }

    public RequestParams putInt(String key, int value) {
        return put(key, value);
    }

    public RequestParams putLong(String key, long value) {
        return put(key, value);
    }

    public RequestParams putArray(String key, JSONArray value) {
        return put(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public JSONObject build() {
        return toJson(this);
    }

    /**
     * Reads the fields of the instance passed in, not necessarily this one. A JSONException from
     * JSONObject.put, such as one for a NaN or infinite number, is rethrown unchecked as
     * IllegalArgumentException.
     */
    public JSONObject toJson(RequestParams requestParams) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : requestParams.params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }
}
