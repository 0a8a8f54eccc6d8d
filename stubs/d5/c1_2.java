// Stand-in (User Messaging Platform): builds a form error.
package d5;

public class c1_2 {
    public final String message;
    public final int code;

    public c1_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public b6.e_2 a() {
        return new b6.e_2(code, message);
    }
}
