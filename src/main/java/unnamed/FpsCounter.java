package unnamed;

import android.os.SystemClock;

/**
 * Counts frames between start and stop; getFps is the rate since start (0 while stopped).
 */
public class FpsCounter {
    /**
     * -1 marks the counter as stopped; tick adds nothing while stopped.
     */
    private long startTime = -1;
    private int frames;

    public synchronized void start() {
        startTime = SystemClock.elapsedRealtime();
        // Starting again resets the count, so a restart measures only from that moment.
        frames = 0;
    }

    public synchronized void stop() {
        startTime = -1;
    }

    public synchronized void tick() {
        if (startTime >= 0) {
            frames++;
        }
    }

    public void countFrame() {
        tick();
    }

    public synchronized float getFps() {
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        // For example, 120 frames over 2000 ms gives 60 fps. When no time has elapsed, the result
        // is 0 instead of a division by zero.
        return startTime < 0 || elapsed <= 0 ? 0f : frames * 1000f / elapsed;
    }
}
