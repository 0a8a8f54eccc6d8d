// Stand-in (User Messaging Platform): consent form load success listener.
package b6;

public interface h_2 {
    void a(a_2 form);
}
