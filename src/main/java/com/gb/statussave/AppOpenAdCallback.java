/*
 * Reacts to callbacks from a shown ad on behalf of PageApp.AppOpenAdManager. g() and l() both
 * reset the manager's ad and isShowingAd, log, and call loadAd so that another ad is requested.
 * o() only logs.
 */
package com.gb.statussave;

import android.app.Activity;
import android.util.Log;

public final class AppOpenAdCallback extends androidx.activity.result.c_2 {
    public final PageApp.ShowAdListener listener;
    public final PageApp.AppOpenAdManager manager;
    public final Activity activity;

    public AppOpenAdCallback(PageApp.AppOpenAdManager manager, NoOpAdListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void g() {
        // The ad is cleared before loadAd so the manager does not keep the ad that was just used.
        manager.ad = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");

        manager.loadAd(activity);
    }

    @Override
    public final void l(q3.a_2 adError) {
        manager.ad = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.b);

        manager.loadAd(activity);
    }

    @Override
    public final void o() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
