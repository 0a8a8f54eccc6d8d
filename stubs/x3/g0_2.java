// Stand-in (Google Mobile Ads): takes the native ad listener (y0) and the ad listener (U1), and
// builds the loader (b). A load with an ad unit id hands the native listener an ad and tells the
// ad listener it loaded; a null or empty id fails with a LoadAdError. Reports are posted on the
// main thread.
package x3;

import android.os.RemoteException;

public class g0_2 {
    public final String adUnitId;
    public y4.aw nativeListener;
    public t3_2 adListener;

    public g0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void y0(y4.aw listener) throws RemoteException {
        nativeListener = listener;
    }

    public void U1(t3_2 listener) throws RemoteException {
        adListener = listener;
    }

    public d0_2 b() throws RemoteException {
        // The request is ignored, and the ad carries only its unit id, with no assets.
        return request -> q3.f_2.load(adUnitId, ad -> {
            if (nativeListener != null) nativeListener.a.a((y4.zv) ad);
            if (adListener != null) adListener.a.f();
        }, error -> {
            if (adListener != null) adListener.a.c(error);
        }, y4.zv::new);
    }
}
