/*
 * When the posted callback runs, it decides at that moment: if StatusHelper.splashInterstitialAd
 * is set, the splash ad is shown; otherwise PageMain opens and StatusSplash finishes.
 */
package com.gb.statussave;

import android.content.Intent;

import app.gallery.StatusHelper;

public final class SplashAdDelay implements Runnable {
    public final StatusSplash activity;

    public SplashAdDelay(StatusSplash activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(StatusHelper.splashInterstitialAd != null){
            activity.showSplashAd();
        }else{
            Intent intent = new Intent(activity, PageMain.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
