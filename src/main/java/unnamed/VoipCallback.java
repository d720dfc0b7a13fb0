package unnamed;

/**
 * A call service that follows the camera's capture stages (CaptureReporter tells it each one while
 * a call is going on).
 */
public interface VoipCallback {
    /**
     * Lets a reporter check that a call is going on before it sends a stage.
     */
    boolean isWorking();

    void notifyStage(int stage);
}
