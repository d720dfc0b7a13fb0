package unnamed;

/**
 * The outcome of opening a user's profile for a JS API: opened, or failed with a code and a reason.
 */
public interface ProfileCallback {

    void onDone();

    /**
     * errMsg is the reason text that goes with errCode.
     */
    void onFail(int errCode, String errMsg);
}
