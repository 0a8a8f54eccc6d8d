/*
 * Declares the three advertising-ID queries that AdvertisingIdProxy performs over a binder; each
 * query can throw RemoteException.
 */
package app.advertising;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

  String getId() throws RemoteException;

  boolean isLimitAdTrackingEnabled() throws RemoteException;

  boolean isAdIdEnabled() throws RemoteException;

}
