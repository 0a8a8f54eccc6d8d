// Stand-in (User Messaging Platform): performs a consent information update. An app without the
// ads application id in its manifest fails; otherwise, with no form to offer, consent is stored as
// not required (1). The listener is called on the main thread.
package d5;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class j1_2 implements Runnable {
    public final k1 requester;
    public final Activity activity;
    public final b6.d_2 failureListener;
    public final b6.c_2 successListener;

    /**
     * The parameters are dropped, whereas the real update request sends them.
     */
    public j1_2(k1 requester, Activity activity, b6.f_2 parameters, b6.d_2 failureListener, b6.c_2 successListener) {
        this.requester = requester;
        this.activity = activity;
        this.failureListener = failureListener;
        this.successListener = successListener;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        String appId = null;
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                appId = info.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (appId == null || appId.isEmpty()) {
            b6.e_2 error = new c1_2("No ads application id in the manifest.", 1).a();
            main.post(() -> failureListener.a(error));
            return;
        }
        requester.store.b.edit().putInt("consent_status", 1).apply();
        main.post(successListener::a);
    }
}
