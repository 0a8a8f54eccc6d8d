// Stand-in (Google Mobile Ads): full-screen content callback. g dismissed, l failed to show,
// m impression, o shown; each does nothing unless overridden.
package androidx.activity.result;

public class c_2 {
    public void g() {
    }

    public void l(q3.a_2 adError) {
    }

    public void m() {
    }

    public void o() {
    }
}
