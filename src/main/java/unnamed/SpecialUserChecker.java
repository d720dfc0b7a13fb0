package unnamed;

import serverstub.ServerStore;

/**
 * Tells the special users: the enterprise's official accounts, which the server marks (store entries of kind
 * {@link #SPECIAL_USER} under their vid).
 */
public final class SpecialUserChecker {

    public static final String SPECIAL_USER = "specialUser";

    private SpecialUserChecker() {
    }

    public static boolean isSpecialUser(long vid) {
        return vid != 0 && ServerStore.has(SPECIAL_USER, vid);
    }
}
