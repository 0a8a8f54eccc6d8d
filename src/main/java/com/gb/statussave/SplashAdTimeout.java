/*
 * Checks StatusHelper.splashInterstitialAd when run rather than when created, so an ad that loaded
 * in the meantime is shown. Without one, it opens PageMain and finishes the splash.
 */
package com.gb.statussave;

import android.content.Intent;

import app.gallery.StatusHelper;

public final class SplashAdTimeout implements Runnable {
    public final StatusSplash activity;

    public SplashAdTimeout(StatusSplash activity) {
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
