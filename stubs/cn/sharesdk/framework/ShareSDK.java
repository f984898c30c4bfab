// Stand-in for ShareSDK (not the real library): no sign-in client is installed here unless a test
// calls Platform.setNextClient.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {
    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
