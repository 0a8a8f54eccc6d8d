/*
 * On a(), fills a new p3.a_2 with the stored color in three fields and the background in a fourth.
 * It then passes that object to setStyles() on the template view, and passes the received ad to
 * setNativeAd().
 */
package app.gallery;

import android.graphics.drawable.ColorDrawable;

import com.google.android.ads.nativetemplates.TemplateView;

import y4.zv;

public final class TemplateStyler implements e4.b_2.c_2 {

   public final int color;

   public final ColorDrawable background;

   public final TemplateView templateView;

   public TemplateStyler(int color, ColorDrawable background, TemplateView templateView) {
       this.color = color;
       this.background = background;
       this.templateView = templateView;
   }

    @Override
    public final void a(zv nativeAd) {
        try {
            p3.a_2 style = new p3.a_2();
            try {
                style.b = this.color;
            } catch (Exception e) {
            }
            try {
                style.c = this.color;
            } catch (Exception e2) {
            }
            try {
                style.d = this.background;
            } catch (Exception e3) {
            }
            try {
                style.a = this.color;
            } catch (Exception e4) {
            }
            // Any exception from either call is caught and ignored, so a failure leaves the
            // template view without any sign of it.
            this.templateView.setStyles(style);
            this.templateView.setNativeAd(nativeAd);
        } catch (Exception e5) {
        }
    }
}
