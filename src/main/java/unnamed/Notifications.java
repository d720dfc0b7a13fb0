package unnamed;

import android.app.Notification;
import android.content.Context;

/** The app's notifications. */
public final class Notifications {

    /**
     * Private: the class only holds Builder and is never instantiated.
     */
    private Notifications() {
    }

    /** Builds a notification of the app; the platform's builder does the work. */
    public static class Builder extends Notification.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
