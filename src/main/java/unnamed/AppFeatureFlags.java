package unnamed;

public class AppFeatureFlags
{
    public static boolean enabled = true;
    public static boolean testMode;
    public static boolean debugMode;
    
    static {
        AppFeatureFlags.testMode = false;
        AppFeatureFlags.debugMode = false;
    }
}
