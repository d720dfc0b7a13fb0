/*
 * Declares a Binder interface with a stub that answers only the standard interface query.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteJsApiHandler extends IInterface {
    abstract class RemoteJsApiHandlerStub extends Binder implements IRemoteJsApiHandler {
        private static final String DESCRIPTOR = "com.tencent.wework.common.web.ipc.IRemoteJsApiHandler";

        @Override
        public IBinder asBinder() {
            return this;
        }

        public RemoteJsApiHandlerStub() {
            // Registers this stub under DESCRIPTOR, so an in-process queryLocalInterface with that
            // descriptor returns it directly.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered with DESCRIPTOR, and every other code goes to
            // Binder's default handling.
            if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }
    }
}
