package com.rallelin.mllsalesassistant.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Device identity and screen metrics.
 */
public class DeviceUtils {

    /**
     * Set on the first call and never cleared, so later calls ignore their context.
     */
    private static String deviceIdCache;

    /**
     * "al_" followed by the hardware serial, else the phone's device id, else ANDROID_ID. Computed
     * once per process.
     */
    public static synchronized String getDeviceId(Context context) {
        // The method is synchronized, so concurrent first calls still compute the id once.
        if (deviceIdCache != null) {
            return deviceIdCache;
        }
        String serial = Build.SERIAL;
        // Empty and "unknown" count as no serial.
        if (serial != null && !"".equals(serial) && !"unknown".equals(serial)) {
            deviceIdCache = "al_" + serial;
            return deviceIdCache;
        }
        String tmDevice = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            tmDevice = tm.getDeviceId();
        } catch (SecurityException e) {
            // Without the phone-state permission the next source is used.
        }
        if (tmDevice != null && !"".equals(tmDevice)) {
            deviceIdCache = "al_" + tmDevice;
        } else {
            // A null ANDROID_ID still yields an id here, the text "al_null".
            deviceIdCache = "al_" + Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return deviceIdCache;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
