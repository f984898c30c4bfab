// Stand-in for ShareSDK's Platform (not the real library): the client is never installed, so
// authorize reports onError to the listener on the main looper.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void authorize() {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                l.onError(this, ACTION_AUTHORIZING, new Throwable(name + " client is not installed")));
    }
}
