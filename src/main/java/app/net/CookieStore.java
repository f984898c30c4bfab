/*
 * Keeps network state in a private SharedPreferences file behind a process-wide singleton: per-URL
 * cookies, a shared cookie, a stored id and an init time. The preferences file is opened lazily on
 * first access. Every write goes through applyEditor.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

public class CookieStore {
    private static final Charset utf8 = Charset.forName("UTF-8");
    /**
     * Holds the context passed on the first getInstance call; contexts passed later are ignored.
     */
    private static CookieStore instance;
    private Context context;
    private SharedPreferences prefs;

    private CookieStore(Context context) {
        this.context = context;
    }

    /**
     * commit writes synchronously and returns a result, while apply writes in the background;
     * apply exists only from API 9, one level above FROYO.
     */
    public static void applyEditor(SharedPreferences.Editor editor) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * Double-checked creation, so only one store is built even when threads race on the first
     * call.
     */
    public static CookieStore getInstance(Context context) {
        if (instance == null) {
            synchronized (CookieStore.class) {
                if (instance == null) {
                    instance = new CookieStore(context);
                }
            }
        }
        return instance;
    }

    private long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    private String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    /**
     * Same double-checked pattern as getInstance, opening the _net_prefs file in private mode
     * once.
     */
    private SharedPreferences getPrefs() {
        if (prefs == null) {
            synchronized (CookieStore.class) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences("_net_prefs",Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    private void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        applyEditor(editor);
    }

    private void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        applyEditor(editor);
    }

    public long getInitTime() {
        // Returns 0 until setInitTime has stored a value.
        return getLong("init_time", 0L);
    }

    // Cookies are stored per URL, keyed by the hash of the URL path
    public String getCookie(String url) {
        try {
            // Only the URL path is hashed, so URLs on different hosts with the same path share a
            // key. Math.abs leaves Integer.MIN_VALUE negative, so that one hash keeps its minus
            // sign.
            String path = "" + Math.abs(new URL(url).getPath().hashCode());
            Log.d("Cookie", "report_sp_cookie:" + getString("report_sp_cookie", ""));
            // Returns an empty string when no cookie was stored for this path, and null when the
            // URL is malformed.
            return getString("sp_cookie_" + path, "");
        } catch (MalformedURLException e) {
        }
        return null;
    }

    public String getSharedCookie() {
        Log.d("Cookie", "report_shared_cookie:" + getString("report_shared_cookie", ""));
        return getString("report_shared_cookie", "");
    }

    public String getStoredId() {
        return getString("storedId", "");
    }

    public void setInitTime(long time) {
        putLong("init_time", time);
    }

    /**
     * Uses the same path-hash key as getCookie; a malformed URL stores nothing and raises no
     * error.
     */
    public void setCookie(String url, String cookie) {
        try {
            String path = "" + Math.abs(new URL(url).getPath().hashCode());
            putString("sp_cookie_" + path, cookie);
        } catch (MalformedURLException e) {
        }
    }

    public void setSharedCookie(String sharedCookie) {
        putString("report_shared_cookie", sharedCookie);
    }

    public void setStoredId(String id) {
        putString("storedId", id);
    }
}
