// Stand-in (Google Mobile Ads): a loaded native ad.
package y4;

public class zv {
    public final String adUnitId;

    public zv(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
