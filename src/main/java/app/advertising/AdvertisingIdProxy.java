/*
 * Calls the advertising-ID service across a binder. Each method writes the service's interface
 * token into a fresh Parcel and passes it to the inherited transact with a transaction code: getId
 * uses 1, isLimitAdTrackingEnabled uses 2 and isAdIdEnabled uses 6. It then reads one value from
 * the reply and recycles the reply before returning.
 */
package app.advertising;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.ServiceProxy;

public final class AdvertisingIdProxy extends ServiceProxy implements AdvertisingIdService {

  public AdvertisingIdProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
  }

  @Override
  public final boolean isLimitAdTrackingEnabled() throws RemoteException {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    // Only this call sends a value after the token; the other two calls send the token alone.
    data.writeInt(1);
    Parcel reply = transact(data, 2);
    // Any nonzero int in the reply reads as true, and zero reads as false.
    boolean result = reply.readInt() != 0;
    reply.recycle();
    return result;
  }

  @Override
  public final String getId() throws RemoteException {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    Parcel reply = transact(data, 1);
    String id = reply.readString();
    reply.recycle();
    return id;
  }

  @Override
  public final boolean isAdIdEnabled() throws RemoteException {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    Parcel reply = transact(data, 6);
    boolean result = reply.readInt() != 0;
    reply.recycle();
    return result;
  }

}
