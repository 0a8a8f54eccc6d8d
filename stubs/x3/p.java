// Stand-in (Google Mobile Ads): holds the shared client, p.f.b.
package x3;

public class p {
    public static final p f = new p();
    public final n_2 b = new n_2();
}
