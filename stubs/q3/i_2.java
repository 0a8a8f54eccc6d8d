// Stand-in (Google Mobile Ads): the error of a failed ad load.
package q3;

public class i_2 extends a_2 {
    public i_2(int code, String message) {
        super(code, message);
    }
}
