/*
 * Checks the rounded haversine distance on two fixed pairs of points, and that a Kalman track
 * started with a millisecond timestamp predicts in seconds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DistanceUtilTest {

    @Test
    public void distanceIsAHaversineRoundedToFourDecimals() {
        // One degree of longitude on the equator, compared with delta 0, so the four-decimal
        // rounding must match exactly; the same point twice gives 0.
        assertEquals(111319.4908, DistanceUtil.calculateDistance(0, 0, 0, 1), 0);
        assertEquals(0, DistanceUtil.calculateDistance(39.9, 116.4, 39.9, 116.4), 0);
    }

    @Test
    public void aTrackStartedAtAGpsTimeInMillisecondsRunsInSeconds() {
        KalmanTracker tracker = new KalmanTracker();
        // The start time 1,700,000,000,000 ms is 1,700,000,000 s, so the prediction at
        // 1,700,000,001.0 is one second later; the accuracy 5 gives 25.
        tracker.startTrack(1_700_000_000_000L, 2.0, 0.7, 5f, false, false);
        double[][] positionVariance = new double[2][2];
        tracker.predictState(1_700_000_001.0, new double[2], new double[2], new double[2], positionVariance,
                new double[2][2]);
        // one second on: the fix's accuracy² plus the velocity variance once
        assertEquals(26.0, positionVariance[0][0], 1e-9);
    }
}
