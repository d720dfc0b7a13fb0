package unnamed;

/**
 * The scan's debug switches (all off) and the timings and rates that its debug overlay shows.
 */
public class OcrDebugState {
    public static boolean debugEnabled = false;
    public static boolean debugActivityEnabled = false;
    public static boolean autoCaptureDisabled = false;

    /**
     * The preview counter is the camera statistics' own object, so both report the same frames.
     */
    public static final FpsCounter previewFpsCounter = CameraStatistics.previewFrameCounter;
    public static final FpsCounter roiFpsCounter = new FpsCounter();

    /**
     * Volatile, so a value written on one thread is seen at once by another thread reading it.
     */
    public static volatile boolean focusSucceeded;
    public static volatile long focusStartTime;
    public static volatile long focusEndTime;
    public static volatile long shutterTime;
    public static volatile long pictureDoneTime;
    public static volatile long pictureStartTime;
    public static volatile long pictureRoiStartTime;
    public static volatile long pictureRoiEndTime;
}
