// Stand-in (Google Mobile Ads): the mediation adapter creator; there are no adapters.
package y4;

public class et {
}
