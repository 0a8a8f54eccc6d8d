// Stand-in (Google Mobile Ads): the client that native ad loaders are built on.
package x3;

public class n_2 {
}
