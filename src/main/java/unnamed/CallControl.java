package unnamed;

/**
 * How the call in progress ended: the stop status set when this client leaves, and the errors reported on the way.
 */
public final class CallControl {

    private CallControl() {
    }

    /**
     * Both methods only log: nothing is stored or sent from here.
     */
    public static void setStopStatus(int status) {
        Logger3.i("CallControl", "setStopStatus", status);
    }

    public static void reportError(int errorCode) {
        Logger3.warn("CallControl", "reportError", errorCode);
    }
}
