/*
 * Runs the launch screen. onCreate resets ads_is_show and starts loading the splash ad into
 * StatusHelper.splashInterstitialAd. If the required package is installed, it requests a consent
 * update; otherwise a non-cancelable dialog offers download or exit. Consent success shows the
 * loaded ad or waits three seconds through SplashDelayRunnable, and failure goes straight to
 * PageMain. loadConsentForm builds the form and reports to SplashConsentLoadSuccess or
 * SplashConsentLoadError. showSplashAd moves to PageMain when the ad callback's g or l fires.
 */
package com.gb.statussave;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import b6.f_2;

import d5.c1_2;
import d5.d1_2;
import d5.g0_2;
import d5.g_2;
import d5.j1_2;
import d5.k1;
import d5.l_2;
import d5.m_2;
import d5.n_2;
import d5.o_2;
import d5.r_2;
import d5.t_2;
import d5.v0_2;
import d5.w_2;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.DownloadClickListener;
import app.gallery.ExitClickListener;
import app.gallery.SplashAdLoadCallback;
import app.gallery.SplashConsentLoadError;
import app.gallery.SplashConsentLoadSuccess;
import app.gallery.StatusHelper;

import y4.h2_2;
import y4.nb;

public class StatusSplash extends AppCompatActivity {

    public StatusHelper helper;
    public d1_2 consentInfo;
    public static final int DEFAULT_FLAG = 0;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        prefs = getSharedPreferences("shared_status_save", 0);


        // The flag is forced to false on every launch; only the o callback in showSplashAd sets it
        // to true.
        prefs.getBoolean("ads_is_show", false);
        prefs.edit().putBoolean("ads_is_show", false).commit();

        helper = new StatusHelper();


        try {
            helper.initMobileAds(this);
        } catch (Exception ex) {
        }

        try {

            String adId = ViewP.decrypt(ViewP.decrypt("M8SobpG8uOZDBRGw8KMNpseQbCBv9CSHo3lWzCgUyv6zHfsEgEhWnTraW41MOTVibR6GAugYzxaOy2moAMcf15VnZRG6eP2dira1FLFj0Gg="));
            // The field is cleared before the new load, so a value left from an earlier launch is
            // not shown; the runnables and listeners below all test this field.
            StatusHelper.splashInterstitialAd = null;
            q3.e_2.a_2 requestBuilder = new q3.e_2.a_2();
            a4.a_2.b(this, adId, new q3.e_2(requestBuilder), new SplashAdLoadCallback());
        } catch (Exception ex) {
        }

        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try{
            // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
            // app_installed false.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }catch (PackageManager.NameNotFoundException e){
        }
        if(app_installed){
            f_2.a_2 f = new f_2.a_2();
            f.a = false;
            f_2 debugSettings = new f_2(f);

            t_2 consentInformation = t_2.a(this);
            consentInfo = consentInformation.b();

            // On a consent update error the app moves to PageMain without showing the splash ad.
            b6.d_2 failureListener = formError -> {
                try {
                    Intent intent = new Intent(StatusSplash.this, PageMain.class);
                    startActivity(intent);
                    finish();
                }catch (Exception e){

                }
            };
            b6.c_2 successListener = new b6.c_2() {
                public final void a() {
                    // If no ad has loaded yet, SplashDelayRunnable gives it three more seconds; if
                    // posting throws, PageMain opens at once.
                    if(StatusHelper.splashInterstitialAd == null) {
                        Handler handler = new Handler();
                        try {
                            handler.postDelayed(new SplashDelayRunnable(StatusSplash.this), 3000L);
                        } catch (Exception e) {
                            Intent intent = new Intent(StatusSplash.this, PageMain.class);
                            startActivity(intent);
                            finish();
                        }
                    }else{
                        showSplashAd();
                    }
                }
            };

            // Request a consent information update on the consent SDK's executor
            synchronized (consentInfo.d) {
                consentInfo.e = true;
            }
            k1 requester = consentInfo.b;
            requester.c.execute(new j1_2(requester, this, debugSettings, failureListener, successListener));

        }else{
            new AlertDialog.Builder(this)
                    .setMessage("WhatsApp application must be installed for the application to work.")
                    .setCancelable(false)
                    .setPositiveButton("Download from google play", new DownloadClickListener(this))
                    .setNegativeButton("Exit", new ExitClickListener(this))
                    .show();

        }

    }

    public void loadConsentForm() {
        SplashConsentLoadSuccess splashConsentLoadSuccess = new SplashConsentLoadSuccess(this);
        SplashConsentLoadError splashConsentLoadError = new SplashConsentLoadError(this);
        n_2 formLoader = t_2.a(this).c();
        Handler mainHandler = g0_2.a;
        // Must be called on the main thread; otherwise it throws before anything is loaded.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        o_2 form = (o_2) formLoader.c.get();
        // When formLoader.c yields no form, only the error listener is called, with an error built
        // from the message and code 3.
        if (form == null) {
            splashConsentLoadError.f(new c1_2("No available form can be built.", 3).a());
        } else {
            // Build the consent form and load it
            h2_2 builder = (h2_2) formLoader.a.f_5();
            builder.i = form;
            d5.e_2 component = (d5.e_2) builder.h;
            d5.y0_2 appProvider = component.c;
            d5.z0 cachedProvider = d5.w0_2.a(new nb(9, appProvider));
            d5.y0_2 formProvider = new d5.y0_2(form);
            v0_2 delegate = new v0_2();
            d5.y0_2 viewAppProvider = component.c;
            d5.z0 loaderProvider = component.g;
            g_2 factoryProvider = component.h;
            d5.z0 executorProvider = component.d;
            w_2 viewFactory = new w_2(viewAppProvider, cachedProvider, loaderProvider, factoryProvider, delegate, executorProvider);
            r_2 viewHolder = new r_2(cachedProvider, viewFactory);
            d5.z0 stateProvider = component.e;
            d5.z0 formFactory = d5.w0_2.a(new m_2(viewAppProvider, stateProvider, cachedProvider, executorProvider, formProvider, viewHolder));
            // delegate.g may be assigned only once; a second assignment throws
            // IllegalStateException.
            if (delegate.g != null) {
                throw new IllegalStateException();
            }
            // Once g is set, the result of delegate.f_5() receives the success and error listeners
            // created at the top.
            delegate.g = formFactory;
            ((l_2) delegate.f_5()).a(splashConsentLoadSuccess, splashConsentLoadError);
        }
    }

    /**
     * Dereferences StatusHelper.splashInterstitialAd without a check, so it must be non-null;
     * every shown caller tests the field first.
     */
    public void showSplashAd(){
        StatusHelper.splashInterstitialAd.e(this);
        StatusHelper.splashInterstitialAd.c(new androidx.activity.result.c_2() {
            @Override
            public void g() {
                try {
                    Intent intent = new Intent(StatusSplash.this, PageMain.class);
                    startActivity(intent);
                    finish();
                }catch (Exception e){

                }
            }

            @Override
            public void m() {

            }

            @Override
            public void o() {
                // o records ads_is_show as true with a synchronous commit, and onCreate resets it
                // on the next launch.
                prefs.edit().putBoolean("ads_is_show", true).commit();
            }

            @Override
            public void l(q3.a_2 adError) {
                try {
                    Intent intent = new Intent(StatusSplash.this, PageMain.class);
                    startActivity(intent);
                    finish();
                }catch (Exception e){

                }
            }
        });
    }

}
