/*
 * When run, shows the splash ad if StatusHelper.splashInterstitialAd has been loaded by then.
 * Otherwise it starts PageMain and finishes StatusSplash so that it leaves the back stack.
 */
package com.gb.statussave;

import android.content.Intent;

import app.gallery.StatusHelper;

public final class SplashAdRunnable implements Runnable {
    public final StatusSplash activity;

    public SplashAdRunnable(StatusSplash activity) {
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
