/*
 * Wraps the app_storage preferences file for reading and writing boolean flags; a missing key
 * reads as the caller's default.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the app kept in SharedPreferences.
 */
public class StorageClient {

    private final SharedPreferences prefs;

    public StorageClient(Context context) {
        prefs = context.getSharedPreferences("app_storage", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but getBoolean sees the new value at once.
        prefs.edit().putBoolean(key, value).apply();
    }
}
