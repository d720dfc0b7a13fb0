/*
 * Turns a sequence of nanosecond frame timestamps into skipped-frame counts and an FPS rating.
 * computeBlockFrames measures each gap between consecutive timestamps against the configured frame
 * interval and keeps the positive counts. computeFpsMetric sums those counts over the whole span
 * to derive an FPS value and a GOOD, MEDIUM or BAD class.
 */
package moai.monitor.fps;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.FpsConfig;

public class Calculation {
    /**
     * The gap is truncated to whole milliseconds and divided by the interval rounded to
     * milliseconds; 50 ms with 16.67 gives 50/17 = 2. A gap no longer than one interval, or an
     * interval that rounds to 0, gives 0.
     */
    public static int countFrames(long startNanos, long endNanos, float intervalMs) {
        long gapMs = TimeUnit.MILLISECONDS.convert(endNanos - startNanos, TimeUnit.NANOSECONDS);
        long roundedInterval = (long) Math.round(intervalMs);
        if (gapMs > roundedInterval && roundedInterval > 0) {
            return (int) (gapMs / roundedInterval);
        }
        return 0;
    }

    /**
     * Truncates to milliseconds first; 1,000,000,000 ns is 1000 ms, and 1000/16.67 = 59.99, which
     * rounds to 60.
     */
    protected static long nanosToFrames(long nanos, FpsConfig config) {
        return (long) Math.round(((float) TimeUnit.MILLISECONDS.convert(nanos, TimeUnit.NANOSECONDS)) / config.getFrameIntervalMs());
    }

    /**
     * timestamps must not be empty, because the first and last entries are read directly. Every
     * count adds to blockedFrames, but only counts of 2 or more add to jankFrames. FPS scales the
     * refresh rate by the unblocked share of the span; rate 60, span 60 and blocked 6 give 54.
     */
    public static AbstractMap.SimpleEntry<Metric, Long> computeFpsMetric(FpsConfig config, List<Long> timestamps, List<Integer> blockFrames) {
        long lastNanos = timestamps.get(timestamps.size() - 1).longValue();
        long firstNanos = timestamps.get(0).longValue();
        Iterator<Integer> it = blockFrames.iterator();
        int blockedFrames = 0;
        int jankFrames = 0;
        while (it.hasNext()) {
            int frames = it.next().intValue();
            blockedFrames += frames;
            if (frames >= 2) {
                jankFrames += frames;
            }
        }
        long spanFrames = nanosToFrames(lastNanos - firstNanos, config);
        long fps = (long) Math.round((config.getRefreshRate() / ((float) spanFrames)) * ((float) (spanFrames - ((long) blockedFrames))));
        float jankRatio = ((float) jankFrames) / ((float) spanFrames);
        Metric metric = Metric.GOOD;
        // BAD is tested first, so a ratio past both thresholds is BAD.
        if (jankRatio >= config.badThreshold) {
            metric = Metric.BAD;
        } else if (jankRatio >= config.mediumThreshold) {
            metric = Metric.MEDIUM;
        }
        return new AbstractMap.SimpleEntry<>(metric, Long.valueOf(fps));
    }

    public static List<Integer> computeBlockFrames(FpsConfig config, List<Long> timestamps) {
        ArrayList blockFrames = new ArrayList();
        // -1 marks that no earlier timestamp has been seen.
        long previousNanos = -1;
        for (Long timestamp : timestamps) {
            if (previousNanos == -1) {
                previousNanos = timestamp.longValue();
            } else {
                int frames = countFrames(previousNanos, timestamp.longValue(), config.getFrameIntervalMs());
                if (frames > 0) {
                    blockFrames.add(Integer.valueOf(frames));
                }
                previousNanos = timestamp.longValue();
            }
        }
        return blockFrames;
    }

    public enum Metric {
        GOOD,
        BAD,
        MEDIUM
    }
}
