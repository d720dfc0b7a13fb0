package com.mining.app.zxing.decoding;

/**
 * Stand-in for the barcode scanner library's capture handler, which drives its camera screen's decoding: a restart
 * hands on to the screen's own restart (the camera decoding itself is not here).
 */
public class CaptureActivityHandler {

    private final Runnable restart;

    public CaptureActivityHandler(Runnable restart) {
        this.restart = restart;
    }

    /** Decodes the preview again. */
    public void restartScan() {
        if (restart != null) {
            restart.run();
        }
    }
}
