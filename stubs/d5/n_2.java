// Stand-in (User Messaging Platform): the form loader; c holds the form, none here, and a gives
// the builder of the form's parts.
package d5;

import java.util.concurrent.atomic.AtomicReference;

public class n_2 {
    public final z0 a;
    public final AtomicReference<o_2> c = new AtomicReference<>();

    public n_2(z0 builderProvider) {
        this.a = builderProvider;
    }
}
