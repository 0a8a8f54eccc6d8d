// Stand-in (User Messaging Platform): the form builder; h the component, i the form.
package y4;

public class h2_2 {
    public final Object h;
    public d5.o_2 i;

    public h2_2(Object component) {
        this.h = component;
    }
}
