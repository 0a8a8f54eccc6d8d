// Stand-in (User Messaging Platform): consent information update success listener.
package b6;

public interface c_2 {
    void a();
}
