package com.zalronix.physician.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zalronix.physician.App;
import com.zalronix.physician.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The address an image path from the server loads from: http(s) URLs as they are, relative
     * paths with the API host in front. Empty input comes back unchanged.
     */
    public static String getFullImageUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String host = App.getInstance().getString(R.string.api_host);
        return path.startsWith("/") ? host + path.substring(1) : host + path;
    }

    /**
     * A user's nick name for display, "" when there is none.
     */
    public static String formatName(String name) {
        return name == null ? "" : name;
    }

    /**
     * The whole number in the text, 0 when it is empty or not a whole number.
     */
    public static int toInteger(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The whole number in the text, 0 when it is empty or not a whole number.
     */
    public static long toLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The number in the text, 0 when it is empty or not a number.
     */
    public static float toFloat(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0f;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * A moment in milliseconds as the server takes start and stop times: "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
