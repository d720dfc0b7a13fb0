package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DistanceUtilTest {

    /**
     * One degree of longitude on the equator: 6378137 × π / 180 = 111319.4908 m. A delta of 0
     * holds only because the result is rounded to four decimals.
     */
    @Test
    public void distanceIsAHaversineRoundedToFourDecimals() {
        assertEquals(111319.4908, DistanceUtil.calculateDistance(0, 0, 0, 1), 0);
        assertEquals(0, DistanceUtil.calculateDistance(39.9, 116.4, 39.9, 116.4), 0);
    }
}
