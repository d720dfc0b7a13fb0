package unnamed;

public class AppFeatureFlags
{
    public static boolean enabled = true;
    public static boolean testMode;
    public static boolean debugMode;
    /** The app store's "install for" rows pick through the web range screen, else through the native picker. */
    public static boolean useNewLayout;
    
    static {
        AppFeatureFlags.testMode = false;
        AppFeatureFlags.debugMode = false;
    }
}
