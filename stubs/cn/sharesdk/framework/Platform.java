// Stand-in for ShareSDK's Platform (not the real library): the client is never installed, so
// authorize and showUser report onError to the listener on the main looper.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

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
        fail(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    private void fail(int action) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                l.onError(this, action, new Throwable(name + " client is not installed")));
    }
}
