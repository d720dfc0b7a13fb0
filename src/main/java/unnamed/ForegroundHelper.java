/*
 * Moves a service into or out of the foreground, but only on SDK levels 5 through 24, posting a
 * notification with id Integer.MAX_VALUE. Above level 17 it also starts RemoveNotificationService
 * with that id, so a separate service removes the foreground notification.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;

import com.tencent.wework.common.model.RemoveNotificationService;

public class ForegroundHelper {
    public static void setForeground(Service self, boolean isForeground) {
        // Outside levels 5..24 the call does nothing in either direction.
        if (AppContext2.getSdkVersion()  < 5) {
            return;
        }

        if (AppContext2.getSdkVersion() > 24) {
            return;
        }

        if (isForeground) {
            try {
                Notifications.Builder builder = new Notifications.Builder(AppContext2.appContext);
                builder.setContentIntent(PendingIntent.getActivity(self, 0, new Intent(), 0));
                // Integer.MAX_VALUE is the notification id and matches the NOTIFYID extra sent
                // below.
                self.startForeground(Integer.MAX_VALUE, builder.build());
                if (AppContext2.getSdkVersion() > 17) {
                    // 由单独的服务移除前台通知
                    Intent intent = new Intent(AppContext2.appContext, RemoveNotificationService.class);
                    intent.putExtra("NOTIFYID", Integer.MAX_VALUE);
                    AppContext2.appContext.startService(intent);
                }
            } catch (Throwable e) {
                Logger3.error("hqt", new Object[]{e});
            }
        } else {
            // Passing false keeps the notification shown after leaving the foreground.
            self.stopForeground(false);
        }
    }
}
