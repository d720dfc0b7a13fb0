package unnamed;

/**
 * What the camera preview records of itself: its frame rate, the last auto focus result and when its surface
 * was created.
 */
public class CameraStatistics {
    public static final FpsCounter previewFrameCounter = new FpsCounter();
    /**
     * volatile, so a value written on one thread is seen at once by readers on other threads.
     */
    public static volatile boolean autoFocusSuccess;
    public static volatile long surfaceCreatedTime;
}
