/*
 * A plain View that adds only the two-argument constructor that layout inflation calls.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class EmptyView extends View {
  public EmptyView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }
}
