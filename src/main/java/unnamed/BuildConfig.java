package unnamed;

/**
 * The build's switches: this build is a published (release) one, without debug features.
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final boolean IS_PUBLISH = true;

    private BuildConfig() {
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isRelease() {
        return IS_PUBLISH;
    }
}
