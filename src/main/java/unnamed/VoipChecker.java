package unnamed;

import com.tencent.wework.voip.api.IVoip;

/**
 * Access to the call service, to ask whether a call is going on.
 */
public final class VoipChecker {

    private VoipChecker() {
    }

    /** The registered call service. */
    public static IVoip getInstance() {
        return IVoip.get();
    }

    public static boolean isVoipActive() {
        // Goes through IVoip.get() each time, so a service registered later is seen.
        return getInstance().isWorking();
    }
}
