// Stand-in (Google Mobile Ads): an ad error, its code and message.
package q3;

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
