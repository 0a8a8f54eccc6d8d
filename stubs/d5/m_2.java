// Stand-in (User Messaging Platform): the form factory provider; gives the loader of the form it
// holds.
package d5;

public class m_2 implements z0 {
    public final y0_2 form;

    public m_2(y0_2 app, z0 state, z0 cached, z0 executor, y0_2 form, r_2 viewHolder) {
        this.form = form;
    }

    @Override
    public Object f_5() {
        return new l_2((o_2) form.f_5());
    }
}
