// Stand-in (User Messaging Platform): consent request parameters and their builder.
package b6;

public class f_2 {
    public final boolean a;

    public f_2(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
