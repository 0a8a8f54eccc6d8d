// Stand-in (User Messaging Platform): a provider keyed by kind, handing on to the one it holds.
package y4;

public class nb implements d5.z0 {
    public final int kind;
    public final d5.z0 provider;

    public nb(int kind, d5.z0 provider) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public Object f_5() {
        return provider.f_5();
    }
}
