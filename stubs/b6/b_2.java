// Stand-in (User Messaging Platform): consent form dismissed listener.
package b6;

public interface b_2 {
    void a();
}
