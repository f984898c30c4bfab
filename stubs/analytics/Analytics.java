// Stand-in for the analytics SDK (not the real library): nothing is collected or sent.
package analytics;

import android.content.Context;
import android.util.Log;

public final class Analytics {
    private Analytics() {
    }

    public static void init(Context context, String appKey, boolean debug) {
        Log.d("Analytics", "stand-in init, nothing is sent");
    }
}
