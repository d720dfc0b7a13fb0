/*
 * Checks that TcdLog writes to logcat by default. A replaced sink must get formatted lines only
 * when its level filter allows them, plain lines without that check, and a throwable split into
 * one line per stack frame.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TcdLogTest {

    /**
     * The logger is static state shared by every test in the run, so it is put back to logcat
     * after each test.
     */
    @After
    public void restoreLogcat() {
        TcdLog.setLogger(new LogcatLogger());
    }

    @Test
    public void onAndroidTheLogGoesToLogcat() {
        TcdLog.i("TcdLogTest", "hello");
        assertEquals("hello", ShadowLog.getLogsForTag("TcdLogTest").get(0).msg);
    }

    @Test
    public void formattedLinesAskTheSinkAndTracesGoLineByLine() {
        List<String> lines = new ArrayList<>();
        TcdLog.setLogger(new TcdLog.LogSink() {
            public boolean isLoggable(String tag, int level) {
                return level >= 4;
            }

            public void println(int level, String tag, String msg) {
                lines.add(level + " " + msg);
            }
        });
        TcdLog.d("t", "dropped %d", 1);
        TcdLog.i("t", "kept %s", "z");
        TcdLog.d("t", "plain lines skip the check");
        TcdLog.errorWithThrowable("t", new IllegalStateException("boom"), "");

        // The formatted debug call was dropped because isLoggable refused it (3 < 4), while the
        // plain debug line on the next check reached println without being filtered.
        assertEquals("4 kept z", lines.get(0));
        assertEquals("3 plain lines skip the check", lines.get(1));
        assertEquals("6 java.lang.IllegalStateException: boom", lines.get(2));
        assertTrue(lines.size() > 3 && lines.get(3).startsWith("6 \tat "));
    }
}
