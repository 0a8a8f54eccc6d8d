// Stand-in (Google Mobile Ads): the empty loader used when building one failed; loads nothing.
package x3;

public class b3_2 implements d0_2 {
    public b3_2(c3_2 unused) {
    }

    @Override
    public void a(q3.e_2 request) {
    }
}
