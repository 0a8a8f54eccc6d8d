/*
 * ConsentCallback posts this with a three-second delay. On run it shows the splash ad if one has
 * loaded since then; otherwise it moves from the callback's StatusSplash to PageMain and finishes
 * that activity.
 */
package com.gb.statussave;

import android.content.Intent;

import app.gallery.StatusHelper;

public final class SplashConsentRunnable implements Runnable {
    public final ConsentCallback callback;

    public SplashConsentRunnable(ConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        StatusSplash splash = callback.activity;
        if (StatusHelper.splashInterstitialAd != null) {
            splash.showSplashAd();
        }else {
            Intent intent = new Intent(callback.activity, PageMain.class);
            callback.activity.startActivity(intent);
            callback.activity.finish();
        }
    }
}
