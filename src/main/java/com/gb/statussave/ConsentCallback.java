/*
 * a() checks the stored consent status. For status 3 it sends StatusSplash on to its splash ad, or
 * to PageMain after a three-second wait. In every case it then asks the activity to load the
 * consent form.
 */
package com.gb.statussave;

import android.content.Intent;
import android.os.Handler;

import d5.d1_2;

import app.gallery.StatusHelper;

public final class ConsentCallback implements b6.b_2 {
    public final StatusSplash activity;

    public ConsentCallback(StatusSplash activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        d1_2 consentInfo = activity.consentInfo;
        boolean updateRequested;
        // e is read under the same lock d that StatusSplash holds when it sets e, so the write
        // made in StatusSplash.onCreate is visible here.
        synchronized (consentInfo.d) {
            updateRequested = consentInfo.e;
        }
        // Stored consent status, 0 while no update was requested
        if ((updateRequested ? consentInfo.a.b.getInt("consent_status", 0) : 0) == 3) {
            StatusSplash splash = activity;
            if(StatusHelper.splashInterstitialAd == null) {
                Handler handler = new Handler();
                try {
                    handler.postDelayed(new SplashConsentRunnable(this), 3000L);
                } catch (Exception e) {
                    Intent intent = new Intent(activity, PageMain.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }else{
                splash.showSplashAd();
            }
        }

        activity.loadConsentForm();
    }



}
