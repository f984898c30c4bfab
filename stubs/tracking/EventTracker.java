// Stand-in for the event tracking SDK (not the real library): events are only logged, no network.
package tracking;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static void init(Application app) {
        Log.d("EventTracker", "stand-in init");
    }

    public static EventTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void track(int event) {
        Log.d("EventTracker", "event " + event);
    }
}
