/*
 * Wraps a remote binder and its interface descriptor for hand-written calls. obtainRequestParcel
 * starts a request parcel with the interface token, the caller writes arguments, and transact
 * sends it with the given code and returns the reply. transact always recycles the request, so the
 * request must not be reused; the returned reply belongs to the caller to read and recycle.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public ServiceProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    public final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel transact(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, obtain, 0);
            // readException rethrows an exception that the remote side wrote into the reply; on a
            // RuntimeException the reply is recycled before it propagates.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
