package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Carries an object that can't be parcelled (a result callback, a screen's parameters) in an intent to a screen of
 * this process: the intent holds its number, the object stays in this class's table until it is unwrapped.
 */
public class CallbackWrapper implements Parcelable {

    /**
     * Guarded by synchronizing on the map itself. The counter is atomic, so ids are taken without
     * that lock.
     */
    private static final Map<Integer, Object> OBJECTS = new HashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id;

    private CallbackWrapper(int id) {
        this.id = id;
    }

    /** A wrapper of the object, or null for a null object. */
    public static CallbackWrapper wrap(Object object) {
        if (object == null) {
            return null;
        }
        // Ids start at 1 and increase. An id only means something in this process, because a
        // wrapper read in another process looks up that process's own table.
        int id = NEXT_ID.getAndIncrement();
        synchronized (OBJECTS) {
            OBJECTS.put(id, object);
        }
        return new CallbackWrapper(id);
    }

    /** The wrapped object (it stays in the table: a screen may read its intent again), or null when gone. */
    public Object get() {
        synchronized (OBJECTS) {
            return OBJECTS.get(id);
        }
    }

    /** The object wrapped in the parcelable, if it is a wrapper, else null. */
    public static Object unwrap(Parcelable parcelable) {
        // A null parcelable, or any other Parcelable type, gives null because instanceof is false
        // for both.
        return parcelable instanceof CallbackWrapper ? ((CallbackWrapper) parcelable).get() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id crosses the parcel. The object stays in this process's table, so get after
        // createFromParcel finds it by the same id.
        dest.writeInt(id);
    }

    public static final Creator<CallbackWrapper> CREATOR = new Creator<CallbackWrapper>() {
        @Override
        public CallbackWrapper createFromParcel(Parcel source) {
            return new CallbackWrapper(source.readInt());
        }

        @Override
        public CallbackWrapper[] newArray(int size) {
            return new CallbackWrapper[size];
        }
    };
}
