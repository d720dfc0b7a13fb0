/*
 * Holds process-wide feature switches and numeric settings as public static fields that are not
 * final, so any code in the process can read them and also reassign them at run time; each value
 * written here is only the starting default.
 */
package unnamed;

public class AudioFlags {
	public static boolean IS_DEBUG_NETWORK = false;
	public static boolean IS_OPEN_LOG = false;
	
	public static boolean IS_ENABLE_CACHE = true;
	public static int CONNECT_TIMEOUT_MS = 1500;
	public static int RETRY_DELAY_MS = 500;
	
	public static boolean IS_ENABLE_ANIMATION = false; 
	
	public static int DEFAULT_PREVIEW_SIZE = 533;
	
	public static String APK_DOWNLOAD_URL = "http://dl.example/client/home.apk";
	
	public static boolean IS_ENABLE_PUSH = true;
	public static boolean IS_ENABLE_SYNC = true;
	public static boolean IS_ENABLE_LOG_UPLOAD = true;
	public static boolean IS_ENABLE_TRACE = false;
	public static boolean IS_ENABLE_PREFETCH = true;
	public static boolean IS_FORCE_UPDATE = false;
	public static boolean IS_ENABLE_SHARE = false;
	public static boolean IS_ENABLE_HTTPS = true;
	public static boolean IS_ENABLE_STRICT_MODE = false;
	public static boolean IS_ENABLE_CRASH_REPORT = true;
	public static boolean IS_ENABLE_EXPERIMENT = false;
	public static boolean IS_ENABLE_BETA = false;
	public static boolean IS_TEST_MODE = false;
	
	/**
	 * Unlike the other debug and test switches above, which all start false, this one starts
	 * enabled.
	 */
	public static boolean IS_SHOW_DEBUG_MENU = true;
}
