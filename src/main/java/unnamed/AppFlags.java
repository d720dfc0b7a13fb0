package unnamed;

/**
 * Switches of the app's build.
 */
public final class AppFlags {

    /** Limits the users whose online status is asked at once to a few (as a small build does). */
    public static final boolean restrictUserCount = false;

    /**
     * Holds only constants; the private constructor keeps it from being instantiated.
     */
    private AppFlags() {
    }
}
