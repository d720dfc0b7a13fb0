/*
 * Drives a periodic tick for attendance screens. A background Timer posts message 1 to a Handler,
 * whose handleMessage calls onTick on the Handler's thread. That in turn calls onTick on every
 * registered TickListener, in the order they were added. The constructor also registers for one
 * event-center topic and checks GPS availability. destory undoes only that registration, so
 * stopTimer must be called separately.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.msg.api.LocationDataItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AttendanceEventHub implements Attendances.TickListener, TpfEventListener {
    private static String[] eventTopics = {"event_topic_attendance"};
    private Handler mHandler;
    private Timer mTimer;
    private List<Attendances.TickListener> listeners;
    private LocationHolder locationHolder;

    class LocationHolder {
        LocationDataItem location = null;

        LocationHolder() {
        }
    }

    public AttendanceEventHub(Context context) {
        this.listeners = new ArrayList<>();
        this.locationHolder = new LocationHolder();
        this.mTimer = new Timer();
        // The no-argument Handler binds to the constructing thread's Looper, so the hub must be
        // built on a Looper thread, and listeners are ticked there.
        this.mHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    AttendanceEventHub.this.onTick();
                }

            }
        };
        WwUtil.getEventCenter().addEventListener(this, eventTopics);
        LocationProvider.checkGpsAvailability();
    }

    public void addListener(Attendances.TickListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onTick() {
        if (this.listeners != null) {
            Iterator<Attendances.TickListener> iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                Attendances.TickListener listener = iterator.next();
                listener.onTick();
            }
        }

    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public void destory() {
        WwUtil.getEventCenter().removeEventListener(eventTopics, this);
    }

    public LocationDataItem getLocation() {
        return this.locationHolder.location;
    }

    public void onTPFEvent(String topic, int arg1, int arg2, int arg3, Object data) {
    }

    public void startTimer() {
        // The first tick comes after 100 ms, then one every 5000 ms at a fixed rate.
        this.mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Removing any pending tick first keeps at most one queued, so a busy thread gets
                // one catch-up tick instead of a backlog.
                AttendanceEventHub.this.mHandler.removeMessages(1);
                AttendanceEventHub.this.mHandler.obtainMessage(1).sendToTarget();
            }
        }, 100L, 5000L);
    }

    /**
     * A cancelled Timer cannot schedule again, so calling startTimer after this throws
     * IllegalStateException.
     */
    public void stopTimer() {
        this.mHandler.removeMessages(1);
        this.mTimer.cancel();
    }
}
