// Stand-in (User Messaging Platform): consent information update failure listener.
package b6;

public interface d_2 {
    void a(e_2 formError);
}
