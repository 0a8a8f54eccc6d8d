/*
 * Overrides callbacks of its superclass, but only f() acts: it makes the template view visible and
 * hides the activity's text_ad_template view. The other overrides do nothing.
 */
package app.gallery;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gb.statussave.R;
import com.google.android.ads.nativetemplates.TemplateView;

public final class NativeAdHolder extends q3.c_2 {


   public final TemplateView templateView;

   public final Activity activity;

   public NativeAdHolder(TemplateView templateView, Activity activity) {
       this.templateView = templateView;
       this.activity = activity;
   }

    @Override
    public void c(q3.i_2 loadAdError) {

    }

    @Override
    public void f() {
        // The activity must contain a TextView with id text_ad_template, or the lookup and cast on
        // the next line fail.
        templateView.setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.text_ad_template)).setVisibility(View.GONE);
    }

    @Override
    public void B() {

    }

    @Override
    public void d() {

    }

    @Override
    public void g() {

    }

    @Override
    public void b() {

    }
}
