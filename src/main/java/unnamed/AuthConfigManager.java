package unnamed;

import serverstub.ServerStore;

/**
 * The server's guides to the microphone permission, by the recorder's error type (5 short reads, 6 silent data, 7
 * an audio mode that did not switch): a guide is shown, and a failed recording reported, only for a type the server
 * gives one for. They are the server's: the {@link ServerStore} kind {@link #KIND}, keyed by type.
 */
public final class AuthConfigManager {

    public static final String KIND = "phoneAuthConfig";

    /**
     * Created eagerly, one per process; it holds no state, and every lookup goes to the store.
     */
    private static final AuthConfigManager INSTANCE = new AuthConfigManager();

    private AuthConfigManager() {
    }

    public static AuthConfigManager getInstance() {
        return INSTANCE;
    }

    /** The guide of the error type, or null. */
    public CsCmdProtos.PhoneAuthConfig getAuthConfig(int errorType) {
        // Read on each call, so a guide the server changes applies at once.
        return ServerStore.get(KIND, errorType);
    }
}
