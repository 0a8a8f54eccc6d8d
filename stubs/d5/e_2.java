// Stand-in (User Messaging Platform): the form component; c the application, d the executor,
// e the state, g the loader, h the view factory.
package d5;

public class e_2 {
    public final y0_2 c;
    public final z0 d = new y0_2(null);
    public final z0 e = new y0_2(null);
    public final z0 g = new y0_2(null);
    public final g_2 h = new g_2();

    public e_2(y0_2 application) {
        this.c = application;
    }
}
