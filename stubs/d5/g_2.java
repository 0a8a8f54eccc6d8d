// Stand-in (User Messaging Platform): the form view factory provider; gives nothing here.
package d5;

public class g_2 implements z0 {
    @Override
    public Object f_5() {
        return null;
    }
}
