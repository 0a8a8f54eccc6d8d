/*
 * On success the same ad object is stored in two StatusHelper static fields; on failure both
 * fields are nulled and the error is discarded.
 */
package app.gallery;

/**
 * Load callback of PageMain's interstitial: keeps the loaded ad for the settings item and for
 * showAdThenStart, or clears both.
 */
public final class MainAdLoadCallback extends a4.b_2 {

    @Override
    public final void n(Object ad) {
        StatusHelper.interstitialAd = (a4.a_2) ad;
        StatusHelper.firstInterstitialAd = (a4.a_2) ad;
    }

    @Override
    public final void j(q3.i_2 loadAdError) {
        StatusHelper.interstitialAd = null;
        StatusHelper.firstInterstitialAd = null;
    }
}
