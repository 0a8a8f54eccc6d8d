// Stand-in (User Messaging Platform): consent form load failure listener.
package b6;

public interface g_2 {
    void f(e_2 formError);
}
