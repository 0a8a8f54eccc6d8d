// Stand-in for the native ad templates view of Google Mobile Ads, which no registry serves. It
// holds the style and the ad it is given and draws nothing but the style's background.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {
    public p3.a_2 styles;
    public y4.zv nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the real view, the text colours are never applied.
     */
    public void setStyles(p3.a_2 styles) {
        this.styles = styles;
        if (styles.d != null) {
            setBackground(styles.d);
        }
    }

    public void setNativeAd(y4.zv nativeAd) {
        this.nativeAd = nativeAd;
    }
}
