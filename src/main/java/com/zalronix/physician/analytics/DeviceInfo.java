package com.zalronix.physician.analytics;

import android.provider.Settings;

import com.zalronix.physician.App;

/**
 * The id that usage events are recorded under: this device's Android id.
 */
public final class DeviceInfo {

    public static String getDeviceId() {
        return Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
