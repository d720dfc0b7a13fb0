package unnamed;

import com.tencent.wework.login.api.IAccount;

/** The enterprise of the current profile, as the static helpers of older code ask for it. */
public final class CorpManager {

    private CorpManager() {
    }

    public static boolean isProfileExist() {
        // Asks the account service on each call; nothing is cached here.
        return IAccount.get().isProfileExist();
    }

    /** The current profile's corp id, or 0 when there is no profile. */
    public static long getCorpId() {
        return IAccount.get().getCorpId();
    }
}
