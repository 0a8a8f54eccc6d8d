// Stand-in (User Messaging Platform): the form view holder provider; holds its parts.
package d5;

public class r_2 implements z0 {
    public final z0 cached;
    public final w_2 viewFactory;

    public r_2(z0 cached, w_2 viewFactory) {
        this.cached = cached;
        this.viewFactory = viewFactory;
    }

    @Override
    public Object f_5() {
        return viewFactory.f_5();
    }
}
