// Stand-in (Google Mobile Ads): interstitial load callback, n loaded, j failed.
package a4;

public abstract class b_2 {
    public abstract void n(Object ad);

    public abstract void j(q3.i_2 loadAdError);
}
