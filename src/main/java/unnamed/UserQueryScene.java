package unnamed;

/**
 * The scenes that a user lookup names, for the server's counting of why users are fetched.
 */
public final class UserQueryScene {

    /** A plain lookup. */
    public static final int DEFAULT = 0;

    /**
     * Holds constants only and is never instantiated.
     */
    private UserQueryScene() {
    }
}
