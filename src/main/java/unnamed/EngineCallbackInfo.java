package unnamed;

/**
 * What the engine prepared for opening a room: the size and rate at which the big video is sent.
 */
public class EngineCallbackInfo {

    /** The encoder settings of a video stream. */
    public static class StreamInfo {
        public int codecType;
        public int width;
        public int height;
        public int fps;
        public int kbps;
        public int gop;
    }

    /**
     * Final: callers fill this one object's fields in place, and each field starts at 0.
     */
    public final StreamInfo bigSend = new StreamInfo();
}
