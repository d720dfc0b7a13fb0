package unnamed;

/**
 * Asks the server, once, for the voice settings of this phone (the config that GetConfigScene applies).
 */
public final class PhoneVoiceAdapter {

    private static final PhoneVoiceAdapter INSTANCE = new PhoneVoiceAdapter();

    private boolean requested;

    public static PhoneVoiceAdapter getInstance() {
        return INSTANCE;
    }

    public synchronized void request() {
        if (requested) {
            return;
        }
        // A negative doScene result leaves requested false, so the next call asks again.
        requested = new GetConfigScene().doScene(null) >= 0;
    }
}
