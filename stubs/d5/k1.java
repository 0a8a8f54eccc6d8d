// Stand-in (User Messaging Platform): the consent update requester; c is the executor it runs on
// (here the calling thread).
package d5;

import java.util.concurrent.Executor;

public class k1 {
    public final b1_2 store;
    public final Executor c = Runnable::run;

    public k1(b1_2 store) {
        this.store = store;
    }
}
