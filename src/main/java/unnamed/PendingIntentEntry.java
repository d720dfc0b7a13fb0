/*
 * Pairs an Android PendingIntent with a numeric id, both held in public mutable fields.
 */
package unnamed;

import android.app.PendingIntent;

public class PendingIntentEntry {
    public long mId;
    public PendingIntent pendingIntent;

    public PendingIntentEntry(PendingIntent pendingIntent, long id) {
        this.mId = id;
        this.pendingIntent = pendingIntent;
    }
}
