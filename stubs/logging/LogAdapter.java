// Small working replacement for the logger library's Android adapter (not the real library):
// writes through android.util.Log under the config's tag.
package logging;

import android.util.Log;

public class LogAdapter {
    private final LogConfig config;

    public LogAdapter(LogConfig config) {
        this.config = config;
    }

    public void log(int priority, String tag, String message) {
        StringBuilder sb = new StringBuilder();
        if (config.showThreadInfo) sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (int i = config.methodOffset; i < Math.min(trace.length, config.methodOffset + config.methodCount); i++) {
            sb.append(trace[i]).append('\n');
        }
        String fullTag = tag == null || tag.isEmpty() ? config.tag : config.tag + "-" + tag;
        Log.println(priority, fullTag, sb.append(message).toString());
    }
}
