package moai.monitor.fps;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.FpsConfig;

public class Calculation {
    /**
     * Takes nanosecond timestamps and an interval in ms, and returns how many whole intervals fit
     * in the gap. For example, a 50 ms gap with an interval of 16.67 rounds to 17, giving 50 / 17
     * = 2. It returns 0 when the gap is not longer than the rounded interval or when that interval
     * rounds to 0.
     */
    public static int countFrames(long j, long j2, float f) {
        long convert = TimeUnit.MILLISECONDS.convert(j2 - j, TimeUnit.NANOSECONDS);
        long round = (long) Math.round(f);
        if (convert > round && round > 0) {
            return (int) (convert / round);
        }
        return 0;
    }

    protected static long nanosToFrames(long j, FpsConfig config) {
        return (long) Math.round(((float) TimeUnit.MILLISECONDS.convert(j, TimeUnit.NANOSECONDS)) / config.getFrameIntervalMs());
    }

    /**
     * The first list must be non-empty and time-ordered, in nanoseconds. If its span is shorter
     * than half a frame, nanosToFrames is 0 and the float math yields Infinity or NaN. For
     * example, a 1000 ms span at 16.67 ms gives 60 frames; with 6 counted frames and refresh rate
     * 60, the result is 60 / 60 * 54 = 54.
     */
    public static AbstractMap.SimpleEntry<Metric, Long> computeFpsMetric(FpsConfig config, List<Long> list, List<Integer> list2) {
        long longValue = list.get(list.size() - 1).longValue();
        long longValue2 = list.get(0).longValue();
        Iterator<Integer> it = list2.iterator();
        int i = 0;
        int i2 = 0;
        while (it.hasNext()) {
            int intValue = it.next().intValue();
            i += intValue;
            // Only gaps of two or more frames count toward the jank ratio that picks the metric.
            if (intValue >= 2) {
                i2 += intValue;
            }
        }
        long nanosToFrames = nanosToFrames(longValue - longValue2, config);
        long round = (long) Math.round((config.getRefreshRate() / ((float) nanosToFrames)) * ((float) (nanosToFrames - ((long) i))));
        float f = ((float) i2) / ((float) nanosToFrames);
        Metric metric = Metric.GOOD;
        // The bad threshold is checked first, so it should be at least the medium threshold.
        if (f >= config.badThreshold) {
            metric = Metric.BAD;
        } else if (f >= config.mediumThreshold) {
            metric = Metric.MEDIUM;
        }
        return new AbstractMap.SimpleEntry<>(metric, Long.valueOf(round));
    }

    /**
     * The first timestamp only anchors the next gap. Gaps that count as 0 frames are dropped, so
     * the result has at most size minus 1 entries.
     */
    public static List<Integer> computeBlockFrames(FpsConfig config, List<Long> list) {
        ArrayList arrayList = new ArrayList();
        long j = -1;
        for (Long l : list) {
            if (j == -1) {
                j = l.longValue();
            } else {
                int countFrames = countFrames(j, l.longValue(), config.getFrameIntervalMs());
                if (countFrames > 0) {
                    arrayList.add(Integer.valueOf(countFrames));
                }
                j = l.longValue();
            }
        }
        return arrayList;
    }

    /**
     * The declaration order is not severity order, so don't compare by ordinal.
     */
    public enum Metric {
        GOOD,
        BAD,
        MEDIUM
    }
}
