/*
 * Passes log lines straight to Android's Log at info, debug and error levels; the three-argument
 * error also logs the throwable's stack trace.
 */
package util;

import android.util.Log;

/** Log lines of the payment SDK. */
public final class AppLog {

    private AppLog() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
