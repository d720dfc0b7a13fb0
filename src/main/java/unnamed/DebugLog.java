/*
 * Static helpers that hand a tag and arguments to Logger3.write: debug and log at DEBUG level,
 * info at INFO.
 */
package unnamed;

import android.util.Log;

/**
 * Debug lines, written like {@link Logger3}'s.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void debug(String tag, Object... args) {
        Logger3.write(Log.DEBUG, tag, args);
    }

    /**
     * Writes exactly as debug does, at the same DEBUG level.
     */
    public static void log(String tag, Object... args) {
        Logger3.write(Log.DEBUG, tag, args);
    }

    public static void info(String tag, Object... args) {
        Logger3.write(Log.INFO, tag, args);
    }
}
