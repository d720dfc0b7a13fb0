package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Logger3Test {

    @Test
    public void partsAreJoinedWithSpacesAndAThrowableAddsItsTrace() {
        ShadowLog.clear();
        Logger3.d("Tag", "installApp", 3, null);
        Logger.error("Tag2", "failed:", new IllegalStateException("boom"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("installApp 3 null", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals("Tag2", logs.get(1).tag);
        assertTrue(logs.get(1).msg.startsWith("failed: java.lang.IllegalStateException: boom\n"));
        assertTrue(logs.get(1).msg.contains("at unnamed.Logger3Test"));
    }
}
