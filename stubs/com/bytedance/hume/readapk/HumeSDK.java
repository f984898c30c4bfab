// Stand-in for HumeSDK (not the real library): no channel is written into this build.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return "";
    }
}
