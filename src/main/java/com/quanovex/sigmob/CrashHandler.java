package com.quanovex.sigmob;

import android.content.Context;
import android.util.Log;

/**
 * Default handler for uncaught exceptions: logs the crash with its stack trace, then hands it on
 * to the handler that was installed before, so the app still ends as it would.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    /**
     * A single shared instance, so that init can tell by identity whether this handler is already
     * the default one.
     */
    private static final CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init keeps the first one's handler, so a crash is never handed back to this one.
        if (current != this) {
            // The handler found before this one; null when there was none, and then a crash is
            // only logged.
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logged before handing on, because the handler handed to may end the process and not
        // return.
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
