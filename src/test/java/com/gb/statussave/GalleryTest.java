/*
 * Tests PageGallery over four files written into the saved folder. Their last arguments order
 * them: a 1000, v 2000, b 3000, w 4000. Both tab fragments are captured in setup. Tests act
 * through item buttons found by grid position, through each fragment's action-mode callback for
 * multi-select, and through confirmation dialogs answered by answer. Expected URIs come from
 * Device.provided, which repost and share intents must match. Full-screen pages are built from the
 * intent the gallery started, so position extras travel as the app sets them.
 */
package com.gb.statussave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.gallery.GalleryFragment;
import app.gallery.StoryFragment;

/** PageGallery: the saved images and videos, their buttons, multi-select and full-screen pages. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Built fresh in open for every test.
     */
    PageGallery gallery;
    StoryFragment images;
    GalleryFragment videos;
    /**
     * Kept so tests can check which files a delete removed and which survived.
     */
    File a, b, v, w;

    @Before
    public void open() throws Exception {
        Device.boot();
        a = Device.jpeg(Device.savedFolder(), "a.jpg", 1000);
        b = Device.jpeg(Device.savedFolder(), "b.jpg", 3000);
        v = Device.jpeg(Device.savedFolder(), "v.mp4", 2000);
        w = Device.jpeg(Device.savedFolder(), "w.mp4", 4000);
        gallery = Robolectric.buildActivity(PageGallery.class).setup().get();
        Device.idle();
        images = Device.tab(gallery, 0);
        videos = Device.tab(gallery, 1);
    }

    /**
     * Maps files to their names so arrays can be compared in order.
     */
    static String[] names(List<File> files) {
        return files.stream().map(File::getName).toArray(String[]::new);
    }

    /**
     * Finds the view with the given id inside the grid item at position in the given tab.
     */
    View button(androidx.fragment.app.Fragment tab, int position, int id) {
        return Device.item(Device.grid(tab), position).findViewById(id);
    }

    /**
     * ViewPager keeps neighbouring pages as children too, so the page on screen is the child whose
     * left edge equals the current scroll offset. Returns null when no child lines up.
     */
    static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        return null;
    }

    /**
     * Clicks a button of the most recent dialog, then flushes the looper so the chosen action has
     * finished before assertions run.
     */
    void answer(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        Device.idle();
    }

    @Test
    public void tabsListSavedImagesAndVideosNewestFirstAndRefreshReloads() throws Exception {
        // Newest first within each tab: b (3000) before a (1000), and w (4000) before v (2000).
        assertArrayEquals(new String[]{"b.jpg", "a.jpg"}, names(images.adapter.items));
        assertArrayEquals(new String[]{"w.mp4", "v.mp4"}, names(videos.adapter.items));
        Device.jpeg(Device.savedFolder(), "c.jpg", 5000);
        // c.jpg (5000) shows up only after the pull-to-refresh, and at the front.
        Device.pullToRefresh(images);
        assertArrayEquals(new String[]{"c.jpg", "b.jpg", "a.jpg"}, names(images.adapter.items));
        // Refreshing must not add another item decoration; the count stays at one.
        assertEquals(1, Device.grid(images).getItemDecorationCount());
    }

    @Test
    public void deleteAsksAndRemovesOnlyOnDelete() {
        // With newest-first order, position 1 is a.jpg.
        button(images, 1, R.id.button_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
        // The negative button keeps the file.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.exists());

        button(images, 1, R.id.button_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertArrayEquals(new String[]{"b.jpg"}, names(images.adapter.items));
        // The adapter's list and the grid's item count both drop to one, so they stay in step
        // after a delete.
        assertEquals(1, Device.grid(images).getAdapter().getItemCount());

        // Position 0 of the videos tab is w.mp4 (4000).
        button(videos, 0, R.id.button_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(w.exists());
        assertArrayEquals(new String[]{"v.mp4"}, names(videos.adapter.items));
    }

    @Test
    public void repostSendsToWhatsAppAndShareOpensAChooser() {
        // Position 1 of the videos tab is v.mp4, hence the stream equals Device.provided(v).
        button(videos, 1, R.id.button_repost).performClick();
        Intent repost = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, repost.getAction());
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(Device.provided(v), repost.getParcelableExtra(Intent.EXTRA_STREAM));

        // Share from position 0 (b.jpg) goes through a chooser whose inner intent carries the
        // stream.
        button(images, 0, R.id.button_share).performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Device.provided(b), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void imageMultiSelectSharesAndDeletesTheSelection() {
        // A long click starts action mode with one item selected, and the title shows the
        // selection count.
        button(images, 0, R.id.thumbnail).performLongClick();
        assertEquals("1", images.actionMode.getTitle().toString());
        button(images, 1, R.id.thumbnail).performClick();
        assertEquals("2", images.actionMode.getTitle().toString());
        // Select all toggles: with both items already selected it clears the selection to 0, and a
        // second press selects both again.
        images.actionCallback.onActionItemClicked(images.actionMode, new RoboMenuItem(R.id.action_select_all));
        assertEquals("0", images.actionMode.getTitle().toString());
        images.actionCallback.onActionItemClicked(images.actionMode, new RoboMenuItem(R.id.action_select_all));
        assertEquals("2", images.actionMode.getTitle().toString());

        images.actionCallback.onActionItemClicked(images.actionMode, new RoboMenuItem(R.id.action_share));
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // Multiple items go out as ACTION_SEND_MULTIPLE in list order, b then a.
        assertEquals(Arrays.asList(Device.provided(b), Device.provided(a)), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        images.actionCallback.onActionItemClicked(images.actionMode, new RoboMenuItem(R.id.action_delete));
        assertEquals("Delete Selected?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Confirming deletes only the selected images. v.mp4 stays and the images grid ends up
        // empty.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(v.exists());
        assertEquals(0, Device.grid(images).getAdapter().getItemCount());
    }

    @Test
    public void videoMultiSelectSharesAndDeletesTheSelection() {
        // Long-clicks v (position 1), then clicks w twice, which selects and deselects it, leaving
        // a single item selected.
        button(videos, 1, R.id.thumbnail).performLongClick();
        button(videos, 0, R.id.thumbnail).performClick();
        button(videos, 0, R.id.thumbnail).performClick();
        assertEquals("1", videos.actionMode.getTitle().toString());
        videos.actionCallback.onActionItemClicked(videos.actionMode, new RoboMenuItem(R.id.action_share));
        // Even a single selected item is shared as a list extra.
        assertEquals(1, shadowOf(gallery).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        videos.actionCallback.onActionItemClicked(videos.actionMode, new RoboMenuItem(R.id.action_delete));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(v.exists());
        assertTrue(w.exists());
        // Only v is deleted, and w remains both on disk and in the adapter.
        assertArrayEquals(new String[]{"w.mp4"}, names(videos.adapter.items));
    }

    @Test
    public void imageOpensFullImageGalleryAtItsPosition() {
        // Position 1 is a.jpg. The page opens there, and its title and repost both use it.
        button(images, 1, R.id.thumbnail).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("position_image", -1));
        FullImageGallery page = Robolectric.buildActivity(FullImageGallery.class, intent).setup().get();
        Device.idle();
        assertEquals("a.jpg", page.getSupportActionBar().getTitle().toString());
        shadowOf(page).clickMenuItem(R.id.action_repost);
        assertEquals(Device.provided(a), shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(0);
        // After paging to 0, share uses b.jpg, so menu actions follow the shown page.
        shadowOf(page).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Device.provided(b), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void videoOpensFullVideoThumbnailGalleryAtItsPosition() {
        // Position 1 is v.mp4, passed on as "position_video".
        button(videos, 1, R.id.thumbnail).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FullVideoThumbnailGallery.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position_video", -1));
        FullVideoThumbnailGallery page = Robolectric.buildActivity(FullVideoThumbnailGallery.class, intent).setup().get();
        Device.idle();
        assertEquals("v.mp4", page.getSupportActionBar().getTitle().toString());
        // Play has to be pressed on the view actually on screen, which shown finds among the
        // pager's children.
        View shown = shown(page.findViewById(R.id.view_pager));
        shown.findViewById(R.id.imageViewPlay).performClick();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.videoView11).getVisibility());

        shadowOf(page).clickMenuItem(R.id.action_repost);
        Intent repost = shadowOf(page).getNextStartedActivity();
        assertEquals("com.whatsapp", repost.getPackage());
        // Repost passes a content-scheme URI, not a file path.
        assertEquals("content", ((Uri) repost.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        shadowOf(page).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Device.provided(v), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void videoPagerStopsOnlyThePageItDestroys() throws Exception {
        // x.mp4 (5000) gives three videos after the refresh: x, w, v.
        Device.jpeg(Device.savedFolder(), "x.mp4", 5000);
        Device.pullToRefresh(videos);
        button(videos, 0, R.id.thumbnail).performClick();
        FullVideoThumbnailGallery page = Robolectric.buildActivity(FullVideoThumbnailGallery.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        ViewPager pager = page.findViewById(R.id.view_pager);
        // Index 1 is w.mp4, whose video is started here.
        pager.setCurrentItem(1, false);
        Device.idle();
        View playing = shown(pager);
        playing.findViewById(R.id.imageViewPlay).performClick();
        VideoView video = playing.findViewById(R.id.videoView11);

        // Moving to index 2 leaves two children, pages 1 and 2, so page 0 has been destroyed. Page
        // 1's video must still be visible and in START state, which shows that destroying one page
        // stops only that page's video.
        pager.setCurrentItem(2, false);
        Device.idle();
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getChildCount());
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
