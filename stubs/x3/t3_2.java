// Stand-in (Google Mobile Ads): wraps the ad listener of a native load.
package x3;

public class t3_2 {
    public final q3.c_2 a;

    public t3_2(q3.c_2 listener) {
        this.a = listener;
    }
}
