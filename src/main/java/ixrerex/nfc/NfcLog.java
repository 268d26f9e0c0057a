/*
 * Passes chip-reading log lines straight to Android's Log, at debug and warn levels.
 */
package ixrerex.nfc;

import android.util.Log;

/** Log lines of the chip reading. */
public final class NfcLog {
    private NfcLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
