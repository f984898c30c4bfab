package app.task;

import android.os.Handler;
import android.os.Looper;

public class TaskRunner {

    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        // The task is always queued, never run inline, even when called on the main thread.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
