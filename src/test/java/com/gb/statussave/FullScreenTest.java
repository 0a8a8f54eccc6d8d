/*
 * Exercises PageMain's thumbnails, overflow menu and ad hooks, together with the full-screen pages
 * they open. Before each test the device is booted with sample statuses and PageMain is set up and
 * idled. Each test clicks a view, reads the started intent through Device.nextStarted, and builds
 * the target activity from that same intent, so extras arrive exactly as the app produced them.
 * Save checks read the saved folder on disk. Repost and share checks compare the stream extra
 * against the static item lists of StatusFragment and StatusFragment2, which PageMain's tabs must
 * already have filled.
 */
package com.gb.statussave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.gallery.StatusFragment;
import app.gallery.StatusFragment2;
import app.gallery.StatusHelper;

/** Full-screen pages opened from PageMain, its menu, and the ads shown through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {
    /**
     * Reassigned in open before every test, so no test sees another's activity.
     */
    PageMain main;

    @Before
    public void open() throws Exception {
        Device.boot();
        Device.sampleStatuses();
        main = Robolectric.buildActivity(PageMain.class).setup().get();
        // Flushes pending main-looper work so the tabs have loaded their items before any test
        // clicks them.
        Device.idle();
    }

    /**
     * Clicks the given thumbnail and returns whatever intent Device.nextStarted reports for main
     * afterwards.
     */
    Intent open(View thumbnail) {
        thumbnail.performClick();
        return Device.nextStarted(main);
    }

    @Test
    public void imageOpensFullImageAfterTheAdAndActsOnTheShownPage() {
        StatusFragment images = Device.tab(main, 0);
        // Position 1 of the images grid shows "old.jpg" and position 0 shows "new.jpg", so the
        // sample statuses are listed newest first.
        Intent intent = open(Device.item(Device.grid(images), 1).findViewById(R.id.thumbnail));
        assertEquals(FullImage.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position_image", -1));
        // Opening an image also sets the "ads_is_show" preference that LaunchTest.adShown reads.
        assertTrue(LaunchTest.adShown(main));

        FullImage page = Robolectric.buildActivity(FullImage.class, intent).setup().get();
        Device.idle();
        ViewPager pager = page.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // The action bar title follows the pager position, not just the intent: it changes to
        // "new.jpg" after paging to 0.
        assertEquals("old.jpg", page.getSupportActionBar().getTitle().toString());

        pager.setCurrentItem(0);
        Device.idle();
        assertEquals("new.jpg", page.getSupportActionBar().getTitle().toString());
        // Save acts on the page currently shown. After switching to position 0, only new.jpg is
        // written and old.jpg stays absent.
        shadowOf(page).clickMenuItem(R.id.action_save);
        assertTrue(new File(Device.savedFolder(), "new.jpg").exists());
        assertFalse(new File(Device.savedFolder(), "old.jpg").exists());
        shadowOf(page).clickMenuItem(R.id.action_repost);
        Intent repost = shadowOf(page).getNextStartedActivity();
        assertEquals("com.whatsapp", repost.getPackage());
        // Repost uses the URI of the item shown, here index 0 of StatusFragment.imageItems.
        assertEquals(StatusFragment.imageItems.get(0).uri, repost.getParcelableExtra(Intent.EXTRA_STREAM));
        shadowOf(page).clickMenuItem(R.id.action_share);
        // Share wraps the send intent in another intent, so the stream is read from the inner
        // EXTRA_INTENT.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(StatusFragment.imageItems.get(0).uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void videoOpensFullVideoThumbnailWhosePlayButtonPlaysAndSaveWrites() throws Exception {
        StatusFragment2 videos = Device.tab(main, 1);
        Intent intent = open(Device.item(Device.grid(videos), 0).findViewById(R.id.thumbnail));
        assertEquals(FullVideoThumbnail.class.getName(), intent.getComponent().getClassName());
        // Videos carry their name in "name_video", and the page reuses it as its title.
        assertEquals("clip.mp4", intent.getStringExtra("name_video"));

        FullVideoThumbnail page = Robolectric.buildActivity(FullVideoThumbnail.class, intent).setup().get();
        Device.idle();
        assertEquals("clip.mp4", page.getSupportActionBar().getTitle().toString());
        // Tapping play shows the VideoView and hides the still photo view.
        page.findViewById(R.id.imageViewPlay).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.videoView11).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.photo1).getVisibility());

        shadowOf(page).clickMenuItem(R.id.action_save);
        // The saved copy must hold exactly the bytes of the source status, under the same name.
        assertEquals("video bytes", new String(Files.readAllBytes(new File(Device.savedFolder(), "clip.mp4").toPath())));
        shadowOf(page).clickMenuItem(R.id.action_repost);
        assertEquals(StatusFragment2.allItems.get(0).uri, shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void videoSaveWritesTheShownItemUnderItsOwnName() throws Exception {
        // A newer status (4000) is added after PageMain has loaded, so the grid only shows it
        // after the refresh below.
        Device.status("late.mp4", "late bytes", 4000);
        StatusFragment2 videos = Device.tab(main, 1);
        Device.pullToRefresh(videos);
        // After the refresh late.mp4 sorts first, so position 1 is clip.mp4. Paging back to 0 then
        // checks that save follows the shown page and not the item the intent was opened for.
        Intent intent = open(Device.item(Device.grid(videos), 1).findViewById(R.id.thumbnail));
        FullVideoThumbnail page = Robolectric.buildActivity(FullVideoThumbnail.class, intent).setup().get();
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(0, false);
        shadowOf(page).clickMenuItem(R.id.action_save);
        assertEquals("late bytes", new String(Files.readAllBytes(new File(Device.savedFolder(), "late.mp4").toPath())));
        // Only the shown item is written; the item the page was opened on is not saved as well.
        assertFalse(new File(Device.savedFolder(), "clip.mp4").exists());
    }

    /**
     * Clicks a menu item and returns the started component's class name, or the data string when
     * the intent has no component, as with the store link.
     */
    String menu(int item) {
        shadowOf(main).clickMenuItem(item);
        Intent next = Device.nextStarted(main);
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void menuOpensGallerySettingsStoreAndDisclaimer() {
        assertEquals(PageGallery.class.getName(), menu(R.id.menu_gallery));
        // Opening the gallery leaves StatusHelper.interstitialAd non-null.
        assertNotNull(StatusHelper.interstitialAd);
        assertEquals(PageSettings.class.getName(), menu(R.id.menu_settings));
        StatusHelper.interstitialAd = null;
        // With interstitialAd cleared, the settings item must still start PageSettings directly,
        // so navigation never waits on an ad.
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        assertEquals(PageSettings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("https://play.google.com/store/apps/details?id=com.gb.statussave", menu(R.id.menu_rate));
        // The rate item opens a link intent without a component, so menu returns its data string.
        assertEquals(PageDisclaimer.class.getName(), menu(R.id.menu_disclaimer));
    }

    @Test
    public void nativeAdShowsTheTemplateAndAFailedLoadLeavesItHidden() {
        TemplateView template = main.findViewById(R.id.nativeTemplateViewSmall);
        View text = main.findViewById(R.id.text_ad_template);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals(View.GONE, text.getVisibility());
        // The load made during setup attaches its nativeAd to the template, which is why the
        // template is visible and the text is hidden.
        assertNotNull(template.nativeAd);

        // The visibilities are reversed by hand first, so the assertions show that the failing
        // load below hides the template and shows the text again.
        template.setVisibility(View.GONE);
        text.setVisibility(View.VISIBLE);
        // Per the test name this load fails, and its failure path hides the template and shows the
        // text fallback.
        StatusHelper.loadSmallNativeAd(main, "");
        Device.idle();
        assertEquals(View.GONE, template.getVisibility());
        assertEquals(View.VISIBLE, text.getVisibility());
    }

    @Test
    public void appOpenAdShowsOnALaterReturnToTheForegroundAndTheNextOneLoads() {
        PageApp app = Device.app();
        // A LifecycleRegistry driven by hand plays the process lifecycle. The one-element array
        // lets the lambda owner return a registry that is built after the lambda exists.
        LifecycleRegistry[] process = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> process[0];
        process[0] = new LifecycleRegistry(owner);
        process[0].addObserver(app);
        app.currentActivity = main;
        // Clearing the ad makes the first move to STARTED load an ad instead of showing one.
        app.appOpenAdManager.ad = null;

        process[0].setCurrentState(Lifecycle.State.STARTED);
        // On the first foreground nothing is available synchronously; the ad only arrives after
        // the looper runs.
        assertNull(app.appOpenAdManager.ad);
        Device.idle();
        Object first = app.appOpenAdManager.ad;
        assertNotNull(first);

        process[0].setCurrentState(Lifecycle.State.CREATED);
        // Dropping to CREATED and back to STARTED counts as a later return to the foreground, and
        // with an ad ready the manager starts showing it at once.
        process[0].setCurrentState(Lifecycle.State.STARTED);
        assertTrue(app.appOpenAdManager.isShowingAd);
        Device.idle();
        // After idle the ad is dismissed, isShowingAd resets, and a different ad object has been
        // loaded for the next return.
        assertFalse(app.appOpenAdManager.isShowingAd);
        assertNotNull(app.appOpenAdManager.ad);
        assertNotSame(first, app.appOpenAdManager.ad);

        // Not over the splash, and not with an ad older than four hours.
        app.currentActivity = Robolectric.buildActivity(StatusSplash.class).get();
        // With the splash as the current activity, showAdIfAvailable leaves isShowingAd false.
        PageApp.AppOpenAdManager.showAdIfAvailable(app.appOpenAdManager, app.currentActivity);
        assertFalse(app.appOpenAdManager.isShowingAd);
        // Moves loadTime back by 4 × 3,600,000 = 14,400,000 ms, so the held ad is four hours old
        // and isAdAvailable reports false.
        app.appOpenAdManager.loadTime -= 4 * 3_600_000L;
        assertFalse(app.appOpenAdManager.isAdAvailable());
    }
}
