// Small working replacement for the logger library's entry point (not the real library):
// nothing is written until an adapter is added.
package logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LogManager {
    private static final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();

    private LogManager() {
    }

    public static void addAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void log(String tag, String msg) {
        for (LogAdapter a : adapters) a.log(Log.DEBUG, tag, msg);
    }
}
