// Stand-in (Google Mobile Ads): wraps the native ad loaded listener.
package y4;

public class aw {
    public final e4.b_2.c_2 a;

    public aw(e4.b_2.c_2 listener) {
        this.a = listener;
    }
}
