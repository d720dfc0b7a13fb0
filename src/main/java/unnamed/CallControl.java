package unnamed;

/**
 * How the call in progress ended: the stop status set when this client leaves, and the errors reported on the way.
 */
public final class CallControl {

    private static int stopStatus;
    private static int lastError;

    private CallControl() {
    }

    public static void setStopStatus(int status) {
        stopStatus = status;
    }

    public static int getStopStatus() {
        return stopStatus;
    }

    public static void reportError(int errorCode) {
        lastError = errorCode;
        Logger3.warn("CallControl", "reportError", errorCode);
    }
}
