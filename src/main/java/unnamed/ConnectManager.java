/*
 * Watches the system contacts provider and keeps a static dirty flag that the loaders read. A
 * change notification, delivered through a main-looper handler, marks the data dirty, hides that
 * from isContentChanged for 500 ms, and schedules one ContactCacheManager load. markContentLoaded
 * clears the flag when a database load starts, so later changes are caught again.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.ContactsContract.Contacts;

public class ConnectManager extends ContentObserver {

    /**
     * 联系人数据是否变化，外部只读
     */
    private static boolean contentChanged = true;

    /**
     * 当前最后一次变化的时间节点
     */
    private static long changeDeadline = 0;

    /**
     * Returns false until the debounce deadline passes. Example: a first change at uptime 1000
     * sets the deadline to 1500, so calls before 1500 see false and calls from then on see true
     * until markContentLoaded.
     */
    public static boolean isContentChanged() {
        if (SystemClock.uptimeMillis() < changeDeadline) {
            return false;
        }

        return contentChanged;
    }

    static void markContentLoaded() {
        ConnectManager.contentChanged = false;
        ConnectManager.changeDeadline = 0;
    }

    public static void markContentChanged() {
        ConnectManager.contentChanged = true;
        ConnectManager.changeDeadline = 0;
    }

    /**
     * Because it returns early while the flag is set, a burst of notifications yields one deadline
     * and one pending run, and removeCallbacks keeps a second copy from being queued.
     */
    static void setContentChanged() {
        if (contentChanged) {
            // 只处理第一次变化通知
            return;
        }

        ConnectManager.contentChanged = true;

        // 延迟 500ms 后再通知加载
        changeDeadline = SystemClock.uptimeMillis() + 500;

        handler.removeCallbacks(notifyRunnable);
        handler.postDelayed(notifyRunnable, 500);

        Logger.verbose("ContactObserver", "setContentChanged: ", changeDeadline);


    }

    private static Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            ContactCacheManager.getInstance().startLoad(ContactCacheManager.loaderId, null);
        }
    };

    private static Handler handler = new Handler(Looper.getMainLooper());

    private static ConnectManager instance = null;
    private static Boolean sIsMainProc = null;

    public static void register() {
        synchronized (ConnectManager.class) {
            Logger.info("ContactObserver", "registerContentObserver()", AppContext2.getProcessName());

            // The process check is computed once and cached; only a process whose name equals the
            // fixed string goes on to register the observer.
            if (sIsMainProc == null) {
                sIsMainProc = "com.tencent.wework".equals(AppContext2.getProcessName());
            }

            if (sIsMainProc == null || Boolean.FALSE.equals(sIsMainProc)) {
                Logger.info("ContactObserver", "registerContentObserver ignore non-main proc: ", Process.myPid());
                return;
            }

            if (instance == null) {
                instance = new ConnectManager();
                // Also observes descendant URIs, and the single instance keeps repeated register
                // calls from adding a second observer.
                AppContext2.appContext.getContentResolver().registerContentObserver(
                        Contacts.CONTENT_URI, true, instance);
            }
        }
    }

    private ConnectManager() {
        super(new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onChange(boolean selfChange) {
        Logger.info("ContactObserver", "onChange: ", selfChange, contentChanged);
        setContentChanged();
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Logger.info("ContactObserver", "onChange: ", selfChange, contentChanged, uri);
        setContentChanged();
    }

}
