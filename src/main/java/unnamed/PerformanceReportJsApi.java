/*
 * Saves web performance data that the page sends under "perf_data" by appending it as one line to
 * thirdapplogprof.log in the jsmonitor log directory. run3rdapi hands the text to a single
 * background HandlerThread, created and started on first use, and returns RESULT_OK without
 * waiting, so write errors never reach the page. The thread drops a text whose hash matches one it
 * accepted less than 200 ms earlier, and writes the rest in arrival order.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.login.api.IAccount;

import java.io.File;
import java.util.Map;

public class PerformanceReportJsApi extends JsApi3rdHandler {
    public PerformanceReportJsApi(JsApiHandler2 jsApiHandler) {
        super(jsApiHandler, "innerSaveWebPerformance");
    }

    @Override
    protected Map<String, Object> run3rdapi(JsApiHandler2 jsApiHandler, String callbackId, Bundle params) throws Exception {
        String content = params.getString("perf_data");
        reportPerformance(content, MK.service(IAccount.class).getVid());
        jsApiHandler.setBridgeMode(3);
        return RESULT_OK;
    }

    /**
     * Double-checked locking on mSyncObject together with this volatile field ensures that only
     * one monitor thread is ever started, even when calls race.
     */
    private static volatile MonitorThread monitorThread = null;
    private static Object mSyncObject = new Object();

    private static void reportPerformance(String content, long vid) {
        try {
            if (monitorThread == null) {
                synchronized (mSyncObject) {
                    if (monitorThread == null) {
                        monitorThread = new MonitorThread("jswebmonitor");
                        monitorThread.start();
                    }
                }
            }

            // Any throw, including one from starting the thread, is swallowed, so reporting never
            // disturbs the caller.
            if (monitorThread != null) monitorThread.postPerformanceData(content, vid);
        } catch (Throwable e) {
        }
    }

    static class MonitorThread extends HandlerThread implements Handler.Callback {
        public MonitorThread(String name) {
            super(name);
        }

        private Handler handler;
        /**
         * Keeps the last accepted time for at most five distinct hashes. A sixth distinct text
         * evicts the least recently used one, after which that evicted text counts as new again.
         */
        private LruCache<Integer, Long> timestamps = new LruCache<>(5);

        @Override
        public boolean handleMessage(Message msg) {
            try {
                Object[] params = (Object[]) msg.obj;
                String content = (String) params[0];
                long vid = (Long) params[1];
                // The file name is appended to the directory path with no separator added here.
                StringBuffer sb = new StringBuffer(FileUtil.getDirPath("src_log/jsmonitor"));
                sb.append("thirdapplogprof.log");
                File file = new File(sb.toString());
                StringBuffer data = new StringBuffer();
                data.append(content);
                data.append("\r\n");
                byte[] buf = data.toString().getBytes("UTF-8");
                // Append mode is on, so each report adds one CRLF-terminated line after the
                // earlier ones.
                FileUtil.writeToFile(file, buf, true);
            } catch (Throwable e) {
            }
            return true;
        }

        public void postPerformanceData(String perfData, long vid) {
            try {
                if (TextUtils.isEmpty(perfData)) return;
                // Created lazily on the caller's thread; HandlerThread.getLooper waits until the
                // thread has started its looper.
                if (handler == null) handler = new Handler(this.getLooper(), this);
                // Duplicate detection uses only hashCode, so two different texts with the same
                // hash are throttled together.
                int id = perfData.hashCode();
                Long lastTime = timestamps.get(id);
                long uptime = SystemClock.uptimeMillis();
                // Example: the same text at uptime 1000 is accepted, at 1150 dropped (150 < 200),
                // and at 1300 accepted (300 since the last accepted time, because dropped calls do
                // not update the stamp).
                if (lastTime != null && uptime - lastTime < 200) return;//重复的
                timestamps.put(id, uptime);

                Message msg = Message.obtain();
                msg.what = id;
                msg.obj = new Object[]{perfData, vid};
                handler.sendMessage(msg);
            } catch (Throwable e) {
            }
        }
    }
}
