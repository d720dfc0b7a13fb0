/*
 * Defines a Binder service with four calls (register, unregister, query, store) in the Android
 * IInterface pattern. On the caller side, Proxy packs the arguments and sends them through the
 * remote binder. On the receiving side, Stub.onTransact unpacks them by code and calls the
 * implementing subclass. Both sides must agree on the codes 1 to 4 and on the order in which each
 * argument is written and read. asInterface returns the object queryLocalInterface gives when it
 * implements this interface, and otherwise wraps the binder in a Proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BaseServiceInterface extends IInterface {
    abstract class Stub extends Binder implements BaseServiceInterface {
        static class Proxy implements BaseServiceInterface {
            /**
             * The remote service's binder; every call is sent through it.
             */
            private IBinder mRemote;

            Proxy(IBinder obj) {
                this.mRemote = obj;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Writes the descriptor token and the callback binder, sends code 2 and returns the
             * int the service replies with.
             */
            public int unregister(BaseServiceCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tencent.assistant.sdk.BaseService");
                    IBinder iBinder = null;
                    if (cb != null) {
                        iBinder = cb.asBinder();
                    }
                    // A null callback is sent as a null binder.
                    _data.writeStrongBinder(iBinder);
                    // Flags 0 make this a blocking call that waits for the reply.
                    this.mRemote.transact(2, _data, _reply, 0);
                    // Rethrows an exception that the service wrote into the reply, before any
                    // result is read.
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Follows the same pattern with code 1. The two strings must be written before the
             * binder, because onTransact reads them in that order.
             */
            public int register(String sdkId, String packageName, BaseServiceCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tencent.assistant.sdk.BaseService");
                    _data.writeString(sdkId);
                    _data.writeString(packageName);
                    IBinder iBinder = null;
                    if (cb != null) {
                        iBinder = cb.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 3 sends the id and the byte array, and returns the byte array read back from
             * the reply.
             */
            public byte[] query(String sdkId, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tencent.assistant.sdk.BaseService");
                    _data.writeString(sdkId);
                    _data.writeByteArray(data);
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    byte[] _result = _reply.createByteArray();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 4 takes the same arguments as query, but its reply holds only the exception
             * status.
             */
            public void store(String sdkId, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tencent.assistant.sdk.BaseService");
                    _data.writeString(sdkId);
                    _data.writeByteArray(data);
                    this.mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * For codes 1 to 4: checks the descriptor token, reads the arguments in the order Proxy
         * wrote them, calls the implementation, and writes a no-exception header before any
         * result.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.tencent.assistant.sdk.BaseService");
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    BaseServiceCallback _arg2 = BaseServiceCallback.Stub.asInterface(data.readStrongBinder());
                    int _result = register(_arg0, _arg1, _arg2);
                    // The header must come before the result, because Proxy calls readException
                    // before readInt.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case 2:
                    data.enforceInterface("com.tencent.assistant.sdk.BaseService");
                    int _result2 = unregister(BaseServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(_result2);
                    return true;
                case 3:
                    data.enforceInterface("com.tencent.assistant.sdk.BaseService");
                    byte[] _result3 = query(data.readString(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(_result3);
                    return true;
                case 4:
                    data.enforceInterface("com.tencent.assistant.sdk.BaseService");
                    store(data.readString(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                // For this code only the descriptor string is written back, with no exception
                // header.
                case 1598968902:
                    reply.writeString("com.tencent.assistant.sdk.BaseService");
                    return true;
                default:
                    // Unknown codes fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * A null binder gives a null result.
         */
        public static BaseServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.tencent.assistant.sdk.BaseService");
            // A missing local object, or one of another type, means calls must go through a Proxy
            // over the binder.
            if (iin == null || !(iin instanceof BaseServiceInterface)) {
                return new Proxy(obj);
            }
            return (BaseServiceInterface) iin;
        }
    }

    int register(String sdkId, String packageName, BaseServiceCallback callback) throws RemoteException;

    byte[] query(String sdkId, byte[] data) throws RemoteException;

    int unregister(BaseServiceCallback callback) throws RemoteException;

    void store(String sdkId, byte[] data) throws RemoteException;
}
