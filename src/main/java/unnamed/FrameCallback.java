/*
 * Receives captured frames together with their metadata, and a flush signal.
 */
package unnamed;

public interface FrameCallback
{
    void onFrame(byte[] frameData, long timestamp, int flags, int w, int h, double brightness, int fin, int needIFrame, int loopIndex);
    
    void onFlush();
}
