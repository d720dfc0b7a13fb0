package unnamed;

/**
 * The build's switches: this build is a published (release) one, without debug features.
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final boolean IS_PUBLISH = true;

    /** The to-do module (the select screens' to-do entry) is not part of this build. */
    public static final boolean IS_TODO_VISIBLE = false;

    /** The maker's own department feature is not part of this build. */
    public static final boolean TENCENT_DEPARTMENT_ENABLED = false;

    /** Whether image loads log their timing and their steps. */
    public static boolean timeLogEnabled = DEBUG;
    public static boolean debugLogEnabled = DEBUG;

    private BuildConfig() {
    }

    public static boolean isDebug() {
        return DEBUG;
    }
}
