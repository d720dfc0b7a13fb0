/*
 * Static logging front end that routes messages to one swappable sink. At class load it uses
 * logcat when the platform log class exists; otherwise it prints "[tag] msg" to standard output.
 * The short-named methods fix a priority (3 debug, 4 info, 5 warn, 6 error), then either print
 * directly or format first. Only the formatted and stack-trace paths ask the sink whether the tag
 * and level are loggable.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

public final class TcdLog {
    /**
     * Volatile, so a sink set on one thread is seen by others; each method copies it into a local
     * once, so a concurrent change cannot slip in between the null check and the call.
     */
    private static volatile LogSink sLogger;

    public interface LogSink {
        boolean isLoggable(String tag, int level);

        void println(int level, String tag, String msg);
    }

    static {
        LogSink sink;
        try {
            // Probing by name lets this class load off the platform, where the logcat sink cannot
            // be used.
            Class.forName("android.util.Log");
            sink = new LogcatLogger();
        } catch (ClassNotFoundException e) {
            // Not running on Android: fall back to standard output
            sink = new LogSink() {
                @Override
                public boolean isLoggable(String tag, int level) {
                    // Accepts every tag and level, so nothing is filtered off the platform.
                    return true;
                }

                @Override
                public void println(int level, String tag, String msg) {
                    PrintStream out = System.out;
                    StringBuilder sb = new StringBuilder();
                    sb.append("[");
                    sb.append(tag);
                    sb.append("] ");
                    sb.append(msg);
                    out.println(sb.toString());
                }
            };
        }
        sLogger = sink;
    }

    public static void logFormatted(int level, String tag, String format, Object... args) {
        LogSink logSink = sLogger;
        // Formatting runs only after the check passes, so disabled levels skip String.format.
        if (logSink != null && logSink.isLoggable(tag, level)) {
            logSink.println(level, tag, String.format(format, args));
        }
    }

    public static void setLogger(LogSink logSink) {
        // Passing null silences all output, because every path checks for a null sink.
        sLogger = logSink;
    }

    public static void e(String tag, String msg) {
        println(6, tag, msg);
    }

    public static void errorWithThrowable(String tag, Throwable throwable, String msg) {
        // A null or empty message is skipped, so a throwable can be logged on its own.
        if (!(msg == null || msg.isEmpty())) {
            println(6, tag, msg);
        }
        if (throwable != null) {
            logStackTrace(6, tag, throwable);
        }
    }

    public static void logStackTrace(int level, String tag, Throwable throwable) {
        LogSink logSink = sLogger;
        if (logSink != null && logSink.isLoggable(tag, level)) {
            StringWriter stringWriter = new StringWriter(512);
            throwable.printStackTrace(new PrintWriter(stringWriter));
            // The trace is split on newlines so that each frame becomes its own log entry; the
            // tokenizer drops empty lines.
            StringTokenizer stringTokenizer = new StringTokenizer(stringWriter.toString(), "\n");
            while (stringTokenizer.hasMoreTokens()) {
                logSink.println(level, tag, stringTokenizer.nextToken());
            }
        }
    }

    public static void warnWithThrowable(String tag, Throwable throwable, String msg) {
        if (!(msg == null || msg.isEmpty())) {
            println(5, tag, msg);
        }
        if (throwable != null) {
            logStackTrace(5, tag, throwable);
        }
    }

    public static void d(String tag, String msg) {
        println(3, tag, msg);
    }

    public static void d(String tag, String format, Object... args) {
        logFormatted(3, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        logFormatted(6, tag, format, args);
    }

    public static void i(String tag, String msg) {
        println(4, tag, msg);
    }

    public static void i(String tag, String format, Object... args) {
        logFormatted(4, tag, format, args);
    }

    /**
     * Unlike the formatted path, this sends the message without asking isLoggable.
     */
    public static void println(int level, String tag, String msg) {
        LogSink logSink = sLogger;
        if (logSink != null) {
            logSink.println(level, tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        println(5, tag, msg);
    }

    public static void w(String tag, String format, Object... args) {
        logFormatted(5, tag, format, args);
    }
}
