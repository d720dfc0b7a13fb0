/*
 * Forwards log calls to Logger3.write with a priority: log and info both write at INFO, d at
 * DEBUG, and tag and arguments pass through unchanged.
 */
package unnamed;

import android.util.Log;

/**
 * Log lines, written like {@link Logger3}'s.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void log(String tag, Object... args) {
        Logger3.write(Log.INFO, tag, args);
    }

    public static void info(String tag, Object... args) {
        Logger3.write(Log.INFO, tag, args);
    }

    public static void d(String tag, Object... args) {
        Logger3.write(Log.DEBUG, tag, args);
    }
}
