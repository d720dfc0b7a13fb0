package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The device adaptation configs that the server gives (GetConfigScene puts them in AuthState), by type: 1 is the
 * voice settings, the XML document that CameraConfigs.update reads.
 */
public final class AdapterConfigProvider {

    /**
     * One instance serves the whole app; getConfigService hands it out.
     */
    private static final AdapterConfigProvider INSTANCE = new AdapterConfigProvider();

    private AdapterConfigProvider() {
    }

    public static AdapterConfigProvider getConfigService() {
        return INSTANCE;
    }

    /** The config of the type as the server sent it, or null when it sent none. */
    public byte[] getAdapterConfig(int type) {
        String value = AuthState.getConfig(type);
        // The config is encoded as UTF-8. When the server sent none, the result stays null rather
        // than becoming an empty array.
        return value == null ? null : value.getBytes(StandardCharsets.UTF_8);
    }
}
