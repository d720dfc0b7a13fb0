package unnamed;

/**
 * The guide shown when recording fails for want of the microphone permission.
 */
public final class RecordGuild {

    /**
     * Never instantiated. The class only groups ConfigItem.
     */
    private RecordGuild() {
    }

    /** The guide's settings for this device (none are known: the event carries null). */
    public static final class ConfigItem {
    }
}
