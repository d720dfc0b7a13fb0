package unnamed;

/**
 * The display's refresh rate and the jank ratios at which the FPS monitor rates a period medium or
 * bad.
 */
public class FpsConfig {
    public final float mediumThreshold;
    public final float badThreshold;
    private final float refreshRate;

    public FpsConfig(float refreshRate, float mediumThreshold, float badThreshold) {
        this.refreshRate = refreshRate;
        this.mediumThreshold = mediumThreshold;
        this.badThreshold = badThreshold;
    }

    public float getRefreshRate() {
        return refreshRate;
    }

    /** One frame's time in ms, e.g. 16.67 at 60 Hz. */
    public float getFrameIntervalMs() {
        // A refreshRate of 0 yields Infinity here rather than an exception, because this is float
        // division.
        return 1000f / refreshRate;
    }
}
