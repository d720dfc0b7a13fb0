/*
 * Formats and routes log messages: a caller picks a tag through withTag or keyPoint on the shared
 * DefaultLogger, then calls log, which prefixes the message with the tag and the calling file and
 * line taken from the stack trace. The finished line goes to a native bridge, and to
 * android.util.Log when the bridge returns null. The tag is static state shared by all callers and
 * is reset to "TAG" after each log call, so a tag set with withTag applies only to the next
 * message.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public class LogUtil {
    /**
     * The single Logger behind the static log, keyPoint and withTag entry points.
     */
    private static Logger logger = new DefaultLogger();

    public interface Logger {
        Logger keyPoint();

        void log(Object message);

        void log(String message, Object... args);

        Logger withTag(String tag);
    }

    private LogUtil() {
    }

    public static void log(String message, Object... args) {
        logger.log(message, args);
    }

    /** A debug line of the tag and the pieces, joined as the app's Logger joins them. */
    public static void d(String tag, Object... args) {
        unnamed.Logger.d(tag, args);
    }

    public static Logger keyPoint() {
        return logger.keyPoint();
    }

    public static class DefaultLogger implements Logger {
        /**
         * Static, so every user of DefaultLogger shares one current tag.
         */
        private static String tag = "TAG";

        @Override
        public void log(String message, Object... args) {
            LogUtil.logInfo(tag, message, args);
            tag = "TAG";
        }

        @Override
        public void log(Object message) {
            // The message is passed as the argument to "%s", so any % signs in it are not read as
            // format specifiers.
            LogUtil.logVerbose(tag, "%s", message.toString());
            tag = "TAG";
        }

        @Override
        public Logger keyPoint() {
            tag = "KeyPoint";
            return this;
        }

        @Override
        public Logger withTag(String logTag) {
            tag = logTag;
            return this;
        }
    }

    public static Logger withTag(String tag) {
        return logger.withTag(tag);
    }

    /**
     * Returns the frame just after the first DefaultLogger frame, which is the code that called
     * DefaultLogger.log; null when no DefaultLogger frame is on the stack.
     */
    private static StackTraceElement getCallerElement() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int callerIndex = findCallerIndex(stackTrace, DefaultLogger.class);
        if (callerIndex == -1) {
            return null;
        }
        return stackTrace[callerIndex];
    }

    /**
     * Produces "(File.java:42) ", with an empty file name when the frame has none, or an empty
     * string when no caller frame was found.
     */
    private static String callerLocation() {
        StackTraceElement callerElement = getCallerElement();
        if (callerElement != null) {
            String fileName = callerElement.getFileName();
            if (fileName == null) {
                fileName = "";
            }
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            sb.append(fileName);
            sb.append(":");
            sb.append(callerElement.getLineNumber());
            sb.append(") ");
            return sb.toString();
        }
        return "";
    }

    /**
     * A null message becomes "msg is null"; with arguments the message is a Locale.US format
     * string, so "x=%d" with 5 gives "x=5"; without arguments it is used as is, so stray % signs
     * are harmless.
     */
    protected static String formatMessage(String msg, Object... args) {
        String callerLocation = callerLocation();
        if (msg == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(callerLocation);
            sb.append("msg is null");
            return sb.toString();
        } else if (args != null && args.length != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(callerLocation);
            sb.append(String.format(Locale.US, msg, args));
            return sb.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(callerLocation);
            sb.append(msg);
            return sb.toString();
        }
    }

    /**
     * Returns the index after the first frame whose class is clazz. When clazz is LogUtil itself,
     * a LogUtil frame followed by another LogUtil frame is skipped so the result lands past nested
     * LogUtil calls; for any other class only the name is compared. Returns -1 when nothing
     * matches.
     */
    private static int findCallerIndex(StackTraceElement[] stes, Class clazz) {
        for (int i = 0; i < stes.length; i++) {
            String className = stes[i].getClassName();
            if ((!clazz.equals(LogUtil.class) || i >= stes.length - 1 || !stes[i + 1].getClassName().equals(LogUtil.class.getName())) && className.equals(clazz.getName())) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Only priority 1 goes to Log.d; every other value, including the 4 and 2 used below, goes to
     * Log.w. An UnsatisfiedLinkError from the bridge is swallowed and the message is dropped.
     */
    private static void logPrint(int priority, String msg) {
        try {
            if (JavaCppBridge.callCpp("log", priority, msg) == null) {
                if (priority == 1) {
                    Log.d("Log", msg);
                } else {
                    Log.w("Log", msg);
                }
            }
        } catch (UnsatisfiedLinkError e) {
        }
    }

    private static void logInfo(String tag, String message, Object... args) {
        // Tag and message are joined with no separator: tag "X" and message "(A.java:3) hi" give
        // "X(A.java:3) hi".
        logPrint(4, String.format("%s%s", tag, formatMessage(message, args)));
    }

    private static void logVerbose(String tag, String message, Object... args) {
        logPrint(2, String.format("%s%s", tag, formatMessage(message, args)));
    }
}
