package unnamed;

import serverstub.ServerStore;

/**
 * Tells the special users: the enterprise's official accounts, which the server marks (store entries of kind
 * {@link #SPECIAL_USER} under their vid).
 */
public final class SpecialUserChecker {

    /**
     * The store kind under which the server marks special users, keyed by vid.
     */
    public static final String SPECIAL_USER = "specialUser";

    /** The longest side, in pixels, that a downloaded avatar and a zoomed picture are decoded to. */
    public static int defaultPhotoSize = 240;
    public static int maxImageSize = 4096;

    /** The kind of mock message that the debug helper adds to a message list; -1 adds none. */
    public static int mockType = -1;
    /** The corp id that the debug helper's mock text card carries. */
    public static long mockCorpId;

    private SpecialUserChecker() {
    }

    public static boolean isSpecialUser(long vid) {
        // A vid of 0 is never special and is not looked up in the store.
        return vid != 0 && ServerStore.has(SPECIAL_USER, vid);
    }
}
