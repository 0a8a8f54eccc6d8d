// Stand-in (User Messaging Platform): a provider.
package d5;

public interface z0 {
    Object f_5();
}
