package unnamed;

/**
 * The app's stores kept across runs: its preferences, its cache store and its data store.
 */
public class AppEnvironment {

    /**
     * Made when the class loads, so getInstance and getAppEnvironment always return this same
     * object.
     */
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private final CacheStore preferences = new CacheStore("app_preferences");
    private final CacheStore cacheStore = new CacheStore("app_cache_store");
    private final CacheStore datas = new CacheStore("app_datas");

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public static AppEnvironment getAppEnvironment() {
        return INSTANCE;
    }

    public CacheStore getPreferences() {
        return preferences;
    }

    public CacheStore getCacheStore() {
        return cacheStore;
    }

    public CacheStore getDatas() {
        return datas;
    }

    /** The teacher's configuration was asked for the user (vid) of the home-school corp: a preference. */
    public static boolean hasRequestTeacherConfigData(long vid) {
        // The flag is keyed by vid, so each user has their own. A user never asked reads false.
        return INSTANCE.preferences.getBoolean("has_request_teacher_config_data_" + vid, false);
    }

    /** Kind of the store entries marking a corp (true, under its id) whose messenger group entry is drawn apart. */
    public static final String SPECIAL_CORP = "specialCorp";

    public static boolean isSpecialCorp(long corpId) {
        // A missing entry, or any value other than Boolean.TRUE, counts as not special.
        return Boolean.TRUE.equals(serverstub.ServerStore.get(SPECIAL_CORP, corpId));
    }
}
