/*
 * Covers StatusSplash's routes to PageMain: a normal start with the splash interstitial, a failed
 * consent step, the delayed runnable when no ad is loaded, and a blocking dialog when the package
 * the splash checks for is absent. Each test boots the device fresh, builds the splash, and reads
 * the next started intent or the latest dialog to see where control went. adShown is also used by
 * FullScreenTest to check that an ad was shown.
 */
package com.gb.statussave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.gallery.StatusHelper;

/** StatusSplash: consent, the splash interstitial, and the check for com.whatsapp. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void boot() {
        Device.boot();
    }

    /**
     * Reads "ads_is_show" from the "shared_status_save" preferences, returning false when the flag
     * has never been written.
     */
    static boolean adShown(Context context) {
        return context.getSharedPreferences("shared_status_save", 0).getBoolean("ads_is_show", false);
    }

    @Test
    public void splashShowsItsAdThenOpensPageMainWithImagesAndVideosTabs() {
        StatusSplash splash = Robolectric.buildActivity(StatusSplash.class).setup().get();
        Intent next = Device.nextStarted(splash);
        assertEquals(PageMain.class.getName(), next.getComponent().getClassName());
        // The flag is set and the splash is finishing, so the ad path ran before PageMain was
        // started.
        assertTrue(adShown(splash));
        assertTrue(splash.isFinishing());
        // PageMain is built from the splash's own intent and must end up with an adapter and two
        // tabs in this order.
        PageMain main = Robolectric.buildActivity(PageMain.class, next).setup().get();
        Device.idle();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Images", tabs.getTabAt(0).getText().toString());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());
        ViewPager pager = main.findViewById(R.id.pager);
        assertNotNull(pager.getAdapter());
    }

    @Test
    public void consentFailureGoesStraightToPageMain() {
        // Removing the ads application id from the manifest metadata is how this test makes
        // consent fail. The splash then starts PageMain directly, and no ad flag is set even after
        // a further idle.
        shadowOf(Device.app().getPackageManager()).getInternalMutablePackageInfo("com.gb.statussave")
                .applicationInfo.metaData.remove("com.google.android.gms.ads.APPLICATION_ID");
        StatusSplash splash = Robolectric.buildActivity(StatusSplash.class).setup().get();
        Device.idle();
        assertEquals(PageMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Device.idle();
        assertFalse(adShown(splash));
    }

    @Test
    public void afterTheWaitWithoutAdPageMainOpens() {
        // Only create() runs, so the normal flow does not start. The runnable is then invoked
        // directly with no interstitial held.
        StatusSplash splash = Robolectric.buildActivity(StatusSplash.class).create().get();
        StatusHelper.splashInterstitialAd = null;
        new SplashDelayRunnable(splash).run();
        assertEquals(PageMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutWhatsAppABlockingDialogOffersTheStoreOrExit() {
        // With the package removed, setup shows a dialog that cannot be cancelled.
        shadowOf(Device.app().getPackageManager()).removePackage("com.whatsapp");
        StatusSplash splash = Robolectric.buildActivity(StatusSplash.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("WhatsApp application must be installed for the application to work.", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        // The positive button opens a store page for the missing package as an ACTION_VIEW link.
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp", store.getDataString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.idle();
        // The negative button finishes the splash.
        assertTrue(splash.isFinishing());
    }
}
