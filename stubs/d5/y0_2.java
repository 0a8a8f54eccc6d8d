// Stand-in (User Messaging Platform): a provider of the value it holds.
package d5;

public class y0_2 implements z0 {
    public final Object value;

    public y0_2(Object value) {
        this.value = value;
    }

    @Override
    public Object f_5() {
        return value;
    }
}
