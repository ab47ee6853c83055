/*
 * Wraps one static SharedPreferences handle. init must set it before any other call, or those
 * calls fail on a null handle.
 */
package com.example.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, one preferences file shared with AppPrefs.
 */
public class CommonSp {
    public static final String NAME = "physician";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Chooses the typed putter by the value's runtime class. Any other type, for example Double or
     * String, is stored as its toString text. A null value passes a null string, which removes the
     * key. apply writes to memory at once and to disk later.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    /**
     * A missing key reads as the empty string, so callers compare with equals rather than testing
     * for null.
     */
    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
