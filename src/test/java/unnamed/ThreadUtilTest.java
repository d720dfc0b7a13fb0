/*
 * Checks ThreadUtil's main-thread helpers. Work asked for on the main thread runs at once, and
 * work from another thread waits in the main looper's queue. A delayed task removed before its
 * time never runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadUtilTest {

    @Test
    public void mainThreadWorkRunsAtOnceThereAndIsPostedFromOtherThreads() throws Exception {
        final List<String> ran = new ArrayList<>();
        ThreadUtil.runOnMainThread(() -> ran.add("main"));
        assertEquals("[main]", ran.toString());

        Thread worker = new Thread(() -> ThreadUtil.runOnMainThread(() -> ran.add("from worker")));
        worker.start();
        worker.join();
        // The worker has finished, but its task only sits in the main looper's queue until the
        // looper is idled below.
        assertEquals(1, ran.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[main, from worker]", ran.toString());

        Runnable late = () -> ran.add("late");
        ThreadUtil.postDelayed(late, 1000L);
        ThreadUtil.removeCallbacks(late);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(2, ran.size());
    }
}
