// Stand-in (User Messaging Platform): a provider that keeps what it first gives.
package d5;

public class w0_2 implements z0 {
    public final z0 provider;
    public Object value;

    public w0_2(z0 provider) {
        this.provider = provider;
    }

    public static z0 a(z0 provider) {
        return new w0_2(provider);
    }

    @Override
    public synchronized Object f_5() {
        if (value == null) {
            value = provider.f_5();
        }
        return value;
    }
}
