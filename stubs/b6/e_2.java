// Stand-in (User Messaging Platform): a form error, its code and message.
package b6;

public class e_2 {
    public final int a;
    public final String b;

    public e_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
