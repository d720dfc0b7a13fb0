/*
 * Every method hands its tag and parts to Logger3.write with a fixed Log priority, so all output
 * follows Logger3's joining rules and is dropped while Logger3 is suspended. The many names are
 * aliases grouped over five priorities, VERBOSE to ERROR, and none adds logic of its own.
 */
package unnamed;

import android.util.Log;

/**
 * The second log front of the app: the same lines as {@link Logger3} (tag, then parts joined with spaces),
 * written to android.util.Log.
 */
public class Logger {

    public static void v(String tag, Object... args) {
        Logger3.write(Log.VERBOSE, tag, args);
    }

    public static void t(String tag, Object... args) {
        Logger3.write(Log.VERBOSE, tag, args);
    }

    public static void d(String tag, Object... args) {
        Logger3.write(Log.DEBUG, tag, args);
    }

    public static void debug(String tag, Object... args) {
        Logger3.write(Log.DEBUG, tag, args);
    }

    /**
     * Debug level, the same as d and debug.
     */
    public static void m(String tag, Object... args) {
        Logger3.write(Log.DEBUG, tag, args);
    }

    /**
     * Info level, the same as i.
     */
    public static void o(String tag, Object... args) {
        Logger3.write(Log.INFO, tag, args);
    }

    public static void i(String tag, Object... args) {
        Logger3.write(Log.INFO, tag, args);
    }

    public static void info(String tag, Object... args) {
        Logger3.write(Log.INFO, tag, args);
    }

    public static void notice(String tag, Object... args) {
        Logger3.write(Log.INFO, tag, args);
    }

    public static void log(String tag, Object... args) {
        Logger3.write(Log.INFO, tag, args);
    }

    public static void w(String tag, Object... args) {
        Logger3.write(Log.WARN, tag, args);
    }

    public static void warn(String tag, Object... args) {
        Logger3.write(Log.WARN, tag, args);
    }

    public static void e(String tag, Object... args) {
        Logger3.write(Log.ERROR, tag, args);
    }

    public static void error(String tag, Object... args) {
        Logger3.write(Log.ERROR, tag, args);
    }

    /**
     * Info level as well.
     */
    public static void k(String tag, Object... args) {
        Logger3.write(Log.INFO, tag, args);
    }

    /**
     * Warn level, the same as w and warn.
     */
    public static void warning(String tag, Object... args) {
        Logger3.write(Log.WARN, tag, args);
    }

    public static void l(String tag, Object... args) {
        Logger3.write(Log.INFO, tag, args);
    }

    /**
     * Verbose level, the same as v and t.
     */
    public static void trace(String tag, Object... args) {
        Logger3.write(Log.VERBOSE, tag, args);
    }

    public static void verbose(String tag, Object... args) {
        Logger3.write(Log.VERBOSE, tag, args);
    }
}
