// Stand-in (User Messaging Platform): consent information; d its lock, e whether an update was
// requested, a the stored state, b the requester.
package d5;

public class d1_2 {
    public final Object d = new Object();
    public boolean e;
    public final b1_2 a;
    public final k1 b;

    public d1_2(b1_2 store, k1 requester) {
        this.a = store;
        this.b = requester;
    }
}
