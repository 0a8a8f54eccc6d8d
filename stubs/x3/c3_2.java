// Stand-in (Google Mobile Ads): argument of the empty loader.
package x3;

public class c3_2 {
}
