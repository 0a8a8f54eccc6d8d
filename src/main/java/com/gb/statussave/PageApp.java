/*
 * Shows an app-open ad when the process comes to the foreground. onCreate registers the app for
 * activity lifecycle callbacks and as a process lifecycle observer, calls MobileAds.a, and builds
 * an AppOpenAdManager. onActivityStarted records the latest started activity, and the process
 * ON_START event passes it to showAdIfAvailable. The manager loads an ad when none is usable and
 * treats a loaded ad as usable for four hours.
 */
package com.gb.statussave;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;

import java.util.Date;

import q3.i_2;

public class PageApp extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAdManager appOpenAdManager;
    /**
     * The latest started activity, set by onActivityStarted; it is null until an activity starts.
     */
    public Activity currentActivity;

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        MobileAds.a(this, new AdInitListener());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        try {
            // The manager may start a load instead of showing, and any exception is printed rather
            // than allowed to stop the app.
            PageApp.AppOpenAdManager.showAdIfAvailable(appOpenAdManager ,currentActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        try {
            // While isShowingAd is true, newly started activities do not replace currentActivity,
            // so it keeps the activity the ad was shown over.
            if (!appOpenAdManager.isShowingAd) {
                currentActivity = activity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    public final class AppOpenAdManager {

        public s3.a_2 ad = null;
        public boolean isLoading = false;
        public boolean isShowingAd = false;
        /**
         * Time of the last successful load in milliseconds since the epoch, used for the four-hour
         * expiry.
         */
        public long loadTime = 0;

        AppOpenAdManager() {
        }

        public final void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAdAvailable()) {
                return;
            }

            isLoading = true;

            q3.e_2.a_2 loadCallback =
                    new q3.e_2.a_2();

            // Results arrive through the anonymous callback: n stores the ad and its load time,
            // while j only clears isLoading and logs, leaving any earlier ad in place.
            s3.a_2.b(
                    context,
                    "ca-app-pub-0000000000000000~0000000000",
                    new q3.e_2(loadCallback),
                    new s3.a_2.a_3() {
                        @Override
                        public final void n(Object ad) {
                            AppOpenAdManager.this.ad = (s3.a_2) ad;
                            PageApp.AppOpenAdManager.this.isLoading = false;
                            AppOpenAdManager.this.loadTime = (new Date()).getTime();
                            String TAG = "AppOpenAdManager";
                            Log.d(TAG, "onAdLoaded.");
                        }
                        @Override
                        public final void j(i_2 loadAdError) {
                            AppOpenAdManager.this.isLoading = false;
                            String TAG = "AppOpenAdManager";
                            Log.d(TAG, "onAdFailedToLoad: " + loadAdError.b);
                        }
                    }
            );

        }

        public final boolean isAdAvailable() {
            // Check if ad exists and can be shown.
            return ad != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            // With numHours 4 the limit is 14,400,000 ms, so an ad loaded 3 hours ago (10,800,000
            // ms) counts as available and one loaded 5 hours ago does not.
            long dateDifference = (new Date()).getTime() - loadTime;
            long numMilliSecondsPerHour = 3_600_000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        public static void showAdIfAvailable(PageApp.AppOpenAdManager appOpenAdManager, final Activity activity) {
            final String TAG = "AppOpenAdManager";
            NoOpAdListener showHandler = new NoOpAdListener();

            // If the app open ad is already showing, do not show the ad again.
            if (appOpenAdManager.isShowingAd) {
                Log.d(TAG, "The app open ad is already showing.");
                return;
            }
            if (!appOpenAdManager.isAdAvailable()) {
                Log.d(TAG, "The app open ad is not ready yet.");
                // The ad loaded here is not shown now; it waits for a later foreground event.
                appOpenAdManager.loadAd(activity);
                return;
            }
            if (activity != null && activity instanceof StatusSplash) {
                Log.d(TAG, "3emel returnnnn");
                return;
            }
            Log.d(TAG, "Will show ad.");

            // The callback is attached and isShowingAd is set before d(activity) runs, so
            // onActivityStarted leaves currentActivity alone while the ad is up.
            appOpenAdManager.ad.c(new AppOpenAdCallback(appOpenAdManager, showHandler, activity));
            appOpenAdManager.isShowingAd = true;
            appOpenAdManager.outerApp().getSharedPreferences("Shared_App_pref", Activity.MODE_PRIVATE);

            try {
                appOpenAdManager.ad.d(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private PageApp outerApp() {
            return PageApp.this;
        }
    }

    public interface ShowAdListener {}
}
