/*
 * Stores a loaded ad in StatusHelper.splashInterstitialAd on success and nulls that field on
 * failure, discarding the error.
 */
package app.gallery;

/**
 * Load callback of the splash interstitial: keeps the loaded ad for StatusSplash, or clears it.
 */
public final class SplashAdLoadCallback extends a4.b_2 {

    @Override
    public final void n(Object ad) {
        StatusHelper.splashInterstitialAd = (a4.a_2) ad;
    }

    @Override
    public final void j(q3.i_2 loadAdError) {
        StatusHelper.splashInterstitialAd = null;
    }
}
