// Stand-in for MobTools' DeviceHelper (not the real library): there is no advertising id.
package com.mob.tools.utils;

import android.content.Context;

public final class DeviceHelper {
    private static final DeviceHelper INSTANCE = new DeviceHelper();

    public static DeviceHelper getInstance(Context context) {
        return INSTANCE;
    }

    public String getAdvertisingID() {
        return "";
    }
}
