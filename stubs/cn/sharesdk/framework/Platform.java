// Stand-in for ShareSDK's Platform (not the real library). By default the client is not installed,
// so authorize reports onError to the listener on the main looper. Only a test's own setNextClient
// call installs it for the next authorize, which then hands the given user profile to onComplete
// (a null profile: the user cancelled, onCancel); nothing in the app calls setNextClient.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private static boolean clientInstalled;
    private static HashMap<String, Object> nextProfile;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    /** For tests only: the client is installed until the next authorize, which answers profile. */
    public static void setNextClient(HashMap<String, Object> profile) {
        clientInstalled = true;
        nextProfile = profile;
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        return clientInstalled;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void authorize() {
        final PlatformActionListener l = listener;
        final boolean installed = clientInstalled;
        final HashMap<String, Object> profile = nextProfile;
        clientInstalled = false;
        nextProfile = null;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!installed) l.onError(this, ACTION_AUTHORIZING, new Throwable(name + " client is not installed"));
            else if (profile == null) l.onCancel(this, ACTION_AUTHORIZING);
            else l.onComplete(this, ACTION_AUTHORIZING, profile);
        });
    }
}
