package logging;

import android.util.Log;

/**
 * The SDK parts' debug log: writes a tagged line to Android's log.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
