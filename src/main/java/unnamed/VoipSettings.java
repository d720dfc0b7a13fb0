package unnamed;

/**
 * The device's PCM capture settings; 0 means "not set" (the recorder's own defaults apply).
 */
public final class VoipSettings {

    /** The settings in force. */
    public static final VoipSettings current = new VoipSettings();

    /** 2 reads on position notifications; any other value uses blocking reads. */
    public int pcmReadMode;
    /** The record buffer as a multiple of the minimum buffer size. */
    public int pcmBufferRate;
}
