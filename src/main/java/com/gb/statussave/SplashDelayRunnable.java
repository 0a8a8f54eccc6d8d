/*
 * The consent success listener in StatusSplash posts this with a three-second delay. run() shows
 * the splash ad if StatusHelper.splashInterstitialAd is now set, else it opens PageMain and
 * finishes the splash.
 */
package com.gb.statussave;

import android.content.Intent;

import app.gallery.StatusHelper;

public final class SplashDelayRunnable implements Runnable {
    public final StatusSplash activity;

    public SplashDelayRunnable(StatusSplash activity) {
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
