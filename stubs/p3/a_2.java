// Stand-in (Google Mobile Ads native templates): the template style, three text colours and a
// background.
package p3;

import android.graphics.drawable.ColorDrawable;

public class a_2 {
    public int a;
    public int b;
    public int c;
    public ColorDrawable d;
}
