// Stand-in (User Messaging Platform): loads the form it holds; a hands it to the success listener.
package d5;

public class l_2 {
    public final o_2 form;

    public l_2(o_2 form) {
        this.form = form;
    }

    public void a(b6.h_2 success, b6.g_2 failure) {
        success.a(form);
    }
}
