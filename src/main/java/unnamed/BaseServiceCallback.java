package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback that a client registers with the app store's BaseService (BaseServiceInterface).
 */
public interface BaseServiceCallback extends IInterface {
    String DESCRIPTOR = "com.tencent.assistant.sdk.BaseServiceCallback";

    abstract class Stub extends Binder implements BaseServiceCallback {

        public Stub() {
            // Registers this stub under DESCRIPTOR, so queryLocalInterface in the same process
            // returns it.
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        /** The local callback of the binder, or a proxy for a remote one; null for null. */
        public static BaseServiceCallback asInterface(final IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Same process: the callback object itself, with no proxy.
            if (iin instanceof BaseServiceCallback) {
                return (BaseServiceCallback) iin;
            }
            // Another process: a wrapper that only holds the binder and sends no calls through it.
            return new BaseServiceCallback() {
                public IBinder asBinder() {
                    return obj;
                }
            };
        }
    }
}
