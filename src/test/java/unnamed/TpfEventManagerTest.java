/*
 * Checks topic routing in the event center. A listener registered for some topics gets only their
 * events, and sendEvent delivers at once while post waits for the main looper. Unregistering one
 * topic leaves the listener's other topics in place.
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
public class TpfEventManagerTest {

    @Test
    public void eventsReachOnlyTheTopicsListenersUntilUnregistered() {
        final List<String> got = new ArrayList<>();
        TpfEventListener listener = (topic, a, b, c, data) -> got.add(topic + ":" + a + ":" + data);
        TpfEventManager center = AppContext2.getEventCenter();
        center.register(listener, "t1", "t2");

        center.sendEvent("t1", 1, 0, 0, "x");
        center.sendEvent("other", 2, 0, 0, null);
        assertEquals("[t1:1:x]", got.toString());

        center.post("t2", 3, 0, 0, null);
        // post only queued the event; it is delivered once the main looper is idled on the next
        // line.
        assertEquals(1, got.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[t1:1:x, t2:3:null]", got.toString());

        // Only t1 is dropped, so the t2 event with arg 5 still arrives while the t1 event with arg
        // 4 does not.
        center.unregister(new String[]{"t1"}, listener);
        center.sendEvent("t1", 4, 0, 0, null);
        center.sendEvent("t2", 5, 0, 0, null);
        assertEquals("[t1:1:x, t2:3:null, t2:5:null]", got.toString());
    }
}
