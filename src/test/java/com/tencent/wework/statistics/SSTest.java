/*
 * Robolectric test that statistics counters add up in the ServerStore stub. All three report entry
 * points write to the same counter.
 */
package com.tencent.wework.statistics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class SSTest {

    @Test
    public void countersAddUpOnTheServer() {
        ServerStore.clear();
        // SS.report, SS.reportCount and StatisticsReporter.report add 1 + 2 + 1 = 4 under the key
        // "78502182:my_favorite_add", that is, the id and name joined by a colon.
        SS.report(78502182, "my_favorite_add", 1);
        SS.reportCount(78502182, "my_favorite_add", 2);
        StatisticsReporter.report(78502182, "my_favorite_add", 1);
        // An enum item is counted under its own name.
        SS.report(SS.EmCountReportItem.BACK_DOCK_HOME, 1);
        assertEquals(4L, (long) ServerStore.<Long>get(SS.KIND, "78502182:my_favorite_add"));
        assertEquals(1L, (long) ServerStore.<Long>get(SS.KIND, "BACK_DOCK_HOME"));
    }
}
