// Stand-in (Google Mobile Ads): the ad listener; c failed to load, f loaded, B clicked, d closed,
// g impression, b opened. Each does nothing unless overridden.
package q3;

public class c_2 {
    public void c(i_2 loadAdError) {
    }

    public void f() {
    }

    public void B() {
    }

    public void d() {
    }

    public void g() {
    }

    public void b() {
    }
}
