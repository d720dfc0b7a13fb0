/*
 * Checks Calculation's frame arithmetic: counting the frames missed in a gap between two
 * timestamps, listing the counts for each gap, and rating a span of timestamps with its
 * dropped-frame counts as good, medium or bad along with a frame figure.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import moai.monitor.fps.Calculation;

import org.junit.Test;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;

public class FpsCalculationTest {
    private final FpsConfig config = new FpsConfig(60f, 0.1f, 0.2f);

    @Test
    public void framesAreCountedInWholeRoundedIntervals() {
        // The expected counts are one less than the gap in 16.67 ms intervals: 50 ms is about 3
        // intervals and gives 2, and 17 ms is about 1 and gives 0.
        assertEquals(2, Calculation.countFrames(0, 50_000_000L, 16.67f));
        assertEquals(0, Calculation.countFrames(0, 17_000_000L, 16.67f));
        assertEquals(Arrays.asList(3), Calculation.computeBlockFrames(config, Arrays.asList(0L, 10_000_000L, 70_000_000L)));
    }

    @Test
    public void fpsMetricIsRatedByTheShareOfJankFrames() {
        AbstractMap.SimpleEntry<Calculation.Metric, Long> medium = Calculation.computeFpsMetric(config, Arrays.asList(0L, 1_000_000_000L), Arrays.asList(6, 1));
        assertEquals(Calculation.Metric.MEDIUM, medium.getKey());
        // 53 equals 60 less the 6 + 1 counted frames.
        assertEquals(Long.valueOf(53), medium.getValue());

        assertEquals(Calculation.Metric.BAD, Calculation.computeFpsMetric(config, Arrays.asList(0L, 1_000_000_000L), Arrays.asList(12)).getKey());
        assertEquals(Calculation.Metric.GOOD, Calculation.computeFpsMetric(config, Arrays.asList(0L, 1_000_000_000L), Collections.singletonList(1)).getKey());
    }
}
