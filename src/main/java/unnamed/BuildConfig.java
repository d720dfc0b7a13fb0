package unnamed;

/**
 * The build's switches: this build is a published (release) one, without debug features.
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final boolean IS_PUBLISH = true;

    /** Whether image loads log their timing and their steps. */
    public static boolean timeLogEnabled = DEBUG;
    public static boolean debugLogEnabled = DEBUG;

    private BuildConfig() {
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    /** Whether this is an internal test (RDM) build, which fakes some server answers: it is not. */
    public static final boolean IS_RDM_VERSION = false;

    public static boolean isRDM() {
        return IS_RDM_VERSION;
    }
}
