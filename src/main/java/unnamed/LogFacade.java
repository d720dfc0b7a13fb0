/*
 * Static logging front that forwards info calls and error-with-stack-trace calls to a single
 * LogPrinter2, dropping them while none is set. Each method reads the field into a local first, so
 * the null check and the call use the same reference.
 */
package unnamed;

public class LogFacade {

    public interface LogPrinter2 {

        void printErrStackTrace(String tag, Throwable tr, String format, Object... infos);

        void i(String tag, String content, Object... infos);
    }

    private static LogPrinter2 logger;

    public static void i(String tag, String content, Object... infos) {
        LogPrinter2 logger = LogFacade.logger;
        if (logger != null) {
            logger.i(tag, content, infos);
        }
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... infos) {
        LogPrinter2 logger = LogFacade.logger;
        if (logger != null) {
            logger.printErrStackTrace(tag, tr, format, infos);
        }
    }

}
