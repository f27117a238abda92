// Plain stand-in for UMeng common's device reader (see UMConfigure): it reads no device ids.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;

public final class DeviceConfig {

    private DeviceConfig() {
    }

    public static String getDeviceIdForGeneral(Context context) {
        return null;
    }

    public static String getMac(Context context) {
        return null;
    }
}
