// Stand-in (Google Mobile Ads): the native ad type and its loaded listener, c_2.
package e4;

public class b_2 {
    public interface c_2 {
        void a(y4.zv nativeAd);
    }
}
