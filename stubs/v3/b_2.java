// Stand-in (Google Mobile Ads): initialisation complete listener.
package v3;

public interface b_2 {
    void a();
}
