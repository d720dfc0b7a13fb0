package unnamed;

import android.util.SparseArray;

/**
 * Who the voice-room SDK acts for: the app id and client id (phone) it was set up with, the uuid of the activated
 * session, and the config the server gave (key to value).
 */
public final class AuthState {

    private static String appId;
    private static String phone;
    /**
     * Only ever merged into, never cleared: a key keeps its last value until it is overwritten.
     */
    private static SparseArray<String> config = new SparseArray<>();

    private AuthState() {
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getPhone() {
        return phone;
    }

    public static void setPhone(String clientId) {
        phone = clientId;
    }

    /** The uuid of the activated session; 0 before activation. */
    public static int getUuid() {
        return RequestSender.getInstance().getUuid();
    }

    /** A session is activated, so requests may go out under it. */
    public static boolean isAuthorized() {
        // Worked out from the sender's uuid each time, not stored here.
        return getUuid() != 0;
    }

    /** The server's config value of the key, or null. */
    public static synchronized String getConfig(int key) {
        return config.get(key);
    }

    public static synchronized void applyConfig(SparseArray<String> values) {
        // Keys in values replace the old ones and the others stay. Synchronized with getConfig, so
        // a reader never sees a half-applied batch.
        for (int i = 0; i < values.size(); i++) {
            config.put(values.keyAt(i), values.valueAt(i));
        }
    }
}
