package unnamed;

import android.util.Log;

/**
 * The app's log: each call takes a tag and any number of parts, joins the parts with spaces
 * (a Throwable part adds its stack trace) and writes the line to android.util.Log.
 */
public final class Logger3 {

    private Logger3() {
    }

    /** Joins the parts of one log line; a Throwable adds its stack trace on the lines below. */
    static String join(Object... args) {
        // A null array (a call that passes a single null cast to Object[]) logs the word "null"
        // instead of throwing.
        if (args == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        StringBuilder traces = null;
        // With no parts the line is empty; parts are separated by exactly one space, and a null
        // part prints as "null".
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (i > 0) {
                sb.append(' ');
            }
            // An array part prints its elements, nested arrays included, instead of its type and
            // hash.
            sb.append(arg instanceof Object[] ? java.util.Arrays.deepToString((Object[]) arg) : String.valueOf(arg));
            if (arg instanceof Throwable) {
                // The trace buffer is made only at the first Throwable. Traces are kept apart so
                // the first line holds every part and the stack traces follow below, in the order
                // the throwables appear.
                if (traces == null) {
                    traces = new StringBuilder();
                }
                traces.append('\n').append(Log.getStackTraceString((Throwable) arg));
            }
        }
        if (traces != null) {
            sb.append(traces);
        }
        return sb.toString();
    }

    static void write(int priority, String tag, Object... args) {
        // While suspended, lines are dropped, not queued: resume does not bring them back.
        if (!suspended) {
            // A null tag is written as the word "null".
            Log.println(priority, tag == null ? "null" : tag, join(args));
        }
    }

    /**
     * volatile, so a suspend on one thread is seen at once by threads that are logging.
     */
    private static volatile boolean suspended;

    /** Holds the log back (its lines are dropped) until {@link #resume}, while the log files are packed. */
    public static void suspend() {
        suspended = true;
    }

    public static void resume() {
        suspended = false;
    }

    /** The name of this process, once {@link #initProcessName} has run. */
    public static String mProcessName;

    public static void initProcessName() {
        // Reads the name only once; later calls keep the first value.
        if (mProcessName == null) {
            mProcessName = AppContext2.getProcessName();
        }
    }

    /** Writes the message as an info line. */
    public static void logMessage(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    /** The time (ms) in the pattern of SimpleDateFormat, e.g. "MMdd". */
    public static String formatTime(long time, String pattern) {
        // Locale.US keeps digits and month names the same on every device; a time on 5 March with
        // "MMdd" gives "0305". A new formatter is made on each call, so no formatter is shared
        // between threads.
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(new java.util.Date(time));
    }

    public static void v(String tag, Object... args) {
        write(Log.VERBOSE, tag, args);
    }

    public static void verbose(String tag, Object... args) {
        write(Log.VERBOSE, tag, args);
    }

    public static void t(String tag, Object... args) {
        write(Log.VERBOSE, tag, args);
    }

    public static void trace(String tag, Object... args) {
        write(Log.VERBOSE, tag, args);
    }

    public static void d(String tag, Object... args) {
        write(Log.DEBUG, tag, args);
    }

    public static void debug(String tag, Object... args) {
        write(Log.DEBUG, tag, args);
    }

    /** A line about the page's url and user steps (the web page's log), at info level. */
    public static void u(String tag, Object... args) {
        // Same level and output as i, info and log.
        write(Log.INFO, tag, args);
    }

    public static void i(String tag, Object... args) {
        write(Log.INFO, tag, args);
    }

    public static void info(String tag, Object... args) {
        write(Log.INFO, tag, args);
    }

    public static void log(String tag, Object... args) {
        write(Log.INFO, tag, args);
    }

    public static void w(String tag, Object... args) {
        write(Log.WARN, tag, args);
    }

    public static void warn(String tag, Object... args) {
        write(Log.WARN, tag, args);
    }

    /** An error worth reporting: logged as an error with the place it happened. */
    public static void reportError(String tag, String where) {
        // The line reads "report" followed by where, at error level.
        write(Log.ERROR, tag, "report", where);
    }

    public static void e(String tag, Object... args) {
        write(Log.ERROR, tag, args);
    }

    public static void error(String tag, Object... args) {
        write(Log.ERROR, tag, args);
    }
}
