// Stand-in (User Messaging Platform): a provider that hands on to g, set once.
package d5;

public class v0_2 implements z0 {
    public z0 g;

    @Override
    public Object f_5() {
        return g.f_5();
    }
}
