package unnamed;

/**
 * The scan screen's settings: {@link #on} starts the camera as on a first run every time; and the times of the
 * last picture.
 */
public class Config {
    /**
     * These are static, so there is one value for the whole process, not one per screen.
     */
    public static boolean on = false;
    public static long pictureStartTime;
    public static long pictureEndTime;
}
