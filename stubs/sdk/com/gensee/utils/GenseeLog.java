// Stand-in for the Gensee live-class SDK's GenseeLog, which no registry serves: writes to the Android log.
package com.gensee.utils;

import android.util.Log;

public final class GenseeLog {
    private GenseeLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
