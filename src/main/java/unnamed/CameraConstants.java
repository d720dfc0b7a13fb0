package unnamed;

/** The camera's preview checks: how many first frames are checked, and what a frame says. */
public final class CameraConstants {

    /** The first frames of a preview that are checked. */
    public static final int MAX_RETRY = 5;

    private CameraConstants() {
    }

    /** 0: a picture; -1: no frame (no data: the camera gives nothing); -2: a blank frame (every byte the same). */
    public static int checkPreviewFrame(byte[] frame) {
        if (frame == null || frame.length == 0) {
            return -1;
        }
        // Every byte is compared with the first, so a one-byte frame counts as blank (-2). The
        // first byte that differs ends the scan.
        for (byte b : frame) {
            if (b != frame[0]) {
                return 0;
            }
        }
        return -2;
    }
}
