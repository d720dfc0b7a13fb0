package unnamed;

/**
 * The app's debug switches for downloads and previews; both are off unless a debug setting turns them on.
 */
public class DebugURLSwitches {

    /** Downloads files over plain HTTP (with Range resume) rather than through the CDN manager. */
    public static boolean enableHttpDownload = false;

    /** Opens documents in the web engine's file reader. */
    public static boolean enableX5FileReader = false;
}
