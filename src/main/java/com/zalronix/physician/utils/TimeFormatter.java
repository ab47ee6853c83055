package com.zalronix.physician.utils;

import java.util.Locale;

/**
 * Clock-style texts for lengths of time.
 */
public class TimeFormatter {

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour up, e.g. 75 → "01:15", 3725 → "01:02:05".
     */
    public static String formatSeconds(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * A lesson length or play position in milliseconds, in the same form as
     * {@link #formatSeconds(int)}.
     */
    public static String formatDuration(long millis) {
        return formatSeconds((int) (millis / 1000));
    }
}
