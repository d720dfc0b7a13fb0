package unnamed;

/**
 * The build's switches: this build is a published (release) one, without debug features.
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;

    /** The time to a search's first result is logged. */
    public static boolean perfLogEnabled = false;

    /** When the search being timed started (milliseconds), 0 once its first result is logged. */
    public static long searchStartTime;

    public static final boolean IS_PUBLISH = true;

    /** Features the server's settings switch (customer group management, room contacts) are forced on: not in this build. */
    public static final boolean forceEnable = false;

    /** The open-data scripts (wwopendata, wwsandbox) are checked for updates: not in this build. */
    public static final boolean openDataEnabled = false;

    /** The page-performance script is always injected and updated: not in this build (the server's setting decides). */
    public static final boolean webPerfEnabled = false;

    /** Pages of the app's own host go to the test host instead (double tap on a web page's top bar). */
    public static boolean useTestServer = false;

    /** The page-performance script is read from the app's files rather than the script cache. */
    public static boolean useLocalWwperf = false;

    /** Downloaded files are recorded in the file cache. */
    public static final boolean FILE_CACHE_ENABLED = true;

    /** The to-do module (the select screens' to-do entry) is not part of this build. */
    public static final boolean IS_TODO_VISIBLE = false;

    /** The maker's own department feature is not part of this build. */
    public static final boolean TENCENT_DEPARTMENT_ENABLED = false;

    /** Nor are its partners' departments. */
    public static final boolean ENABLE_TENCENT_PARTNER = false;

    /** Whether image loads log their timing and their steps. */
    public static boolean timeLogEnabled = DEBUG;
    public static boolean debugLogEnabled = DEBUG;

    /** The switch of pages entering an open talk with the page's code alone (not prefixed with the enterprise): off. */
    public static final FeatureSwitch featureSwitch = new FeatureSwitch(false);

    /** A feature that is on or off in this build. */
    public static final class FeatureSwitch {

        private final boolean enabled;

        FeatureSwitch(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    private BuildConfig() {
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isRelease() {
        return IS_PUBLISH;
    }

    /** Whether this is an internal test (RDM) build, which fakes some server answers: it is not. */
    public static final boolean IS_RDM_VERSION = false;

    public static boolean isRDM() {
        return IS_RDM_VERSION;
    }

    /** Departments can be chosen in the common select screen (CommonSelectActivity keeps them). */
    public static final boolean DEPARTMENT_SELECT_ENABLED = true;

    /** The limits on the maker's partners: not in this build (see ENABLE_TENCENT_PARTNER). */
    public static final boolean PARTNER_LIMIT_ENABLED = ENABLE_TENCENT_PARTNER;
}
