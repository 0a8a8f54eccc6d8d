// Stand-in (User Messaging Platform): the form view provider; holds its parts.
package d5;

public class w_2 implements z0 {
    public final Object[] parts;

    public w_2(y0_2 app, z0 cached, z0 loader, g_2 factory, v0_2 delegate, z0 executor) {
        this.parts = new Object[]{app, cached, loader, factory, delegate, executor};
    }

    @Override
    public Object f_5() {
        return parts;
    }
}
