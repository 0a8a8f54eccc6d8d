// Stand-in (Google Mobile Ads): a built native ad loader.
package x3;

public interface d0_2 {
    void a(q3.e_2 request);
}
