package com.zalronix.physician.api;

import android.text.TextUtils;

import com.example.common.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a request's fields into the form that PhysicianApi posts, with the stored session key
 * added to every call made while signed in.
 */
public class CommonParams {

    public static Map<String, String> getCommonParams(RequestParams requestParams) {
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, Object> entry : requestParams.getParams().entrySet()) {
            if (entry.getValue() != null) {
                form.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        String authKey = AppPrefs.getAuthKey();
        if (!TextUtils.isEmpty(authKey) && !form.containsKey("AuthKey")) {
            form.put("AuthKey", authKey);
        }
        return form;
    }
}
