/*
 * Tests PageMain's two tabs on a seeded status folder under Robolectric. open() seeds the folder
 * through Device, adding a .nomedia file and an empty subfolder beside the sample statuses, and
 * builds PageMain. It then keeps tab 0 as the images fragment and tab 1 as the videos fragment.
 * Each test clicks item views or calls the action-mode callbacks directly. It checks the adapter
 * lists, the action-mode state, the files in the saved folder, the latest toast and the intents
 * PageMain started. Fields such as adapter.stories and actionMode are read from another package,
 * so they must stay public.
 */
package com.gb.statussave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.gallery.MediaItem;
import app.gallery.StatusFragment;
import app.gallery.StatusFragment2;

/** PageMain's Images and Videos tabs: listing, item buttons and multi-select. */
@RunWith(RobolectricTestRunner.class)
public class StatusTabsTest {
    /**
     * All three are set again by open() before every test, so no fragment or activity carries over
     * between tests.
     */
    PageMain main;
    StatusFragment images;
    StatusFragment2 videos;

    @Before
    public void open() throws Exception {
        Device.boot();
        Device.sampleStatuses();
        // The .nomedia file and the empty subfolder sit beside the media so that the listing must
        // skip them: the first test expects exactly new.jpg, old.jpg and clip.mp4.
        Device.status(".nomedia", "", 4000);
        new File(Device.statuses(), "folder").mkdir();
        main = Robolectric.buildActivity(PageMain.class).setup().get();
        // Runs what PageMain posted at startup before the tabs are fetched.
        Device.idle();
        images = Device.tab(main, 0);
        videos = Device.tab(main, 1);
    }

    /**
     * Keeps the list order, so assertArrayEquals checks the sort as well as the contents.
     */
    static String[] names(ArrayList<MediaItem> items) {
        return items.stream().map(item -> item.name).toArray(String[]::new);
    }

    @Test
    public void tabsListImagesAndVideosNewestFirstAndRefreshReloads() throws Exception {
        // new.jpg ahead of old.jpg checks the newest-first order, and clip.mp4 appearing only in
        // the video list checks the split by type.
        assertArrayEquals(new String[]{"new.jpg", "old.jpg"}, names(images.adapter.stories));
        assertArrayEquals(new String[]{"clip.mp4"}, names(videos.adapter.stories));
        // The grid's adapter count must agree with adapter.stories.
        assertEquals(2, Device.grid(images).getAdapter().getItemCount());

        Device.jpeg(Device.statuses(), "newest.png", 5000);
        // Each new file gets a larger last argument than any seeded entry and is expected at the
        // head of its own list.
        Device.status("second.mp4", "more", 6000);
        // Each fragment reloads only its own list, so both are pulled; the .png must join the
        // images next to the .jpg files.
        Device.pullToRefresh(images);
        Device.pullToRefresh(videos);
        assertArrayEquals(new String[]{"newest.png", "new.jpg", "old.jpg"}, names(images.adapter.stories));
        assertArrayEquals(new String[]{"second.mp4", "clip.mp4"}, names(videos.adapter.stories));
    }

    @Test
    public void emptyStatusFolderGivesEmptyGrids() {
        // File.delete also removes the empty subfolder, so the folder ends up empty and both grids
        // must show zero items without failing.
        for (File f : Device.statuses().listFiles()) f.delete();
        Device.pullToRefresh(images);
        Device.pullToRefresh(videos);
        assertEquals(0, Device.grid(images).getAdapter().getItemCount());
        assertEquals(0, Device.grid(videos).getAdapter().getItemCount());
    }

    @Test
    public void permissionResultCreatesSaveFolderAndRebuildsOrWarns() {
        ViewPager pager = main.findViewById(R.id.pager);
        Object before = pager.getAdapter();
        Device.savedFolder().delete();
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED; the permission
        // names are left null and only the grant results vary. With both granted, the deleted save
        // folder must be created again and the pager must get a new adapter.
        main.onRequestPermissionsResult(111, new String[2], new int[]{0, 0});
        assertTrue(Device.savedFolder().isDirectory());
        assertNotSame(before, pager.getAdapter());

        // One denial among the results is enough for the warning toast.
        main.onRequestPermissionsResult(111, new String[2], new int[]{0, -1});
        assertEquals("Permission needed to work perfectly", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageButtonsSaveRepostAndShare() {
        View item = Device.item(Device.grid(images), 0);
        // Position 0 is new.jpg, the newest; its uri is kept to compare with the extras of the
        // intents.
        Uri uri = images.adapter.stories.get(0).uri;
        item.findViewById(R.id.button_save).performClick();
        // A length above zero shows the bytes were copied, not just an empty file created.
        assertTrue(new File(Device.savedFolder(), "new.jpg").length() > 0);
        assertEquals("saved in: " + Device.savedFolder(), ShadowToast.getTextOfLatestToast());

        item.findViewById(R.id.button_repost).performClick();
        // getNextStartedActivity hands out started intents in order, so each click's intent is
        // read straight after that click.
        Intent repost = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, repost.getAction());
        // Repost addresses com.whatsapp directly, while share, below, wraps its SEND intent in a
        // chooser.
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(uri, repost.getParcelableExtra(Intent.EXTRA_STREAM));

        item.findViewById(R.id.button_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The inner SEND intent travels as the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void videoButtonsSaveRepostAndShare() throws Exception {
        View item = Device.item(Device.grid(videos), 0);
        Uri uri = videos.adapter.stories.get(0).uri;
        item.findViewById(R.id.button_save).performClick();
        // The saved copy must hold exactly the seeded content of clip.mp4, "video bytes".
        assertEquals("video bytes", new String(Files.readAllBytes(new File(Device.savedFolder(), "clip.mp4").toPath())));

        item.findViewById(R.id.button_repost).performClick();
        Intent repost = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(uri, repost.getParcelableExtra(Intent.EXTRA_STREAM));

        item.findViewById(R.id.button_share).performClick();
        // As for images, the started intent is a chooser, and the SEND intent is its EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void imageMultiSelectTogglesSelectsAllSavesAndShares() {
        // A long click on a thumbnail starts selection with that item, so the title shows "1".
        // Plain clicks then toggle items in and out, giving 2 and then 1.
        Device.item(Device.grid(images), 0).findViewById(R.id.thumbnail).performLongClick();
        assertEquals("1", images.actionMode.getTitle().toString());
        Device.item(Device.grid(images), 1).findViewById(R.id.thumbnail).performClick();
        assertEquals("2", images.actionMode.getTitle().toString());
        Device.item(Device.grid(images), 1).findViewById(R.id.thumbnail).performClick();
        assertEquals("1", images.actionMode.getTitle().toString());
        // Deselecting the last selected item ends selection: actionMode becomes null and
        // isSelectionMode false.
        Device.item(Device.grid(images), 0).findViewById(R.id.thumbnail).performClick();
        assertNull(images.actionMode);
        assertFalse(images.isSelectionMode);

        Device.item(Device.grid(images), 0).findViewById(R.id.thumbnail).performLongClick();
        // Select all toggles. With 1 of 2 selected it selects both ("2"). With all selected it
        // clears them ("0") while the mode stays open. The third call selects both again for the
        // share and save below.
        images.actionModeCallback.onActionItemClicked(images.actionMode, new RoboMenuItem(R.id.action_select_all));
        assertEquals("2", images.actionMode.getTitle().toString());
        images.actionModeCallback.onActionItemClicked(images.actionMode, new RoboMenuItem(R.id.action_select_all));
        assertEquals("0", images.actionMode.getTitle().toString());
        images.actionModeCallback.onActionItemClicked(images.actionMode, new RoboMenuItem(R.id.action_select_all));

        images.actionModeCallback.onActionItemClicked(images.actionMode, new RoboMenuItem(R.id.action_share));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // Both selected images go as a list of uris in one ACTION_SEND_MULTIPLE intent.
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        images.actionModeCallback.onActionItemClicked(images.actionMode, new RoboMenuItem(R.id.action_save));
        // Pending work is run before the toast and the files are checked; the save also ends the
        // action mode.
        Device.idle();
        assertEquals("Image selected has been saved", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Device.savedFolder(), "new.jpg").exists());
        assertTrue(new File(Device.savedFolder(), "old.jpg").exists());
        assertNull(images.actionMode);
    }

    @Test
    public void videoMultiSelectSavesAndShares() {
        // With only one video, the long click already selects everything, so select all clears to
        // "0" and a second call selects it back to "1". Note that this fragment names its callback
        // actionCallback, not actionModeCallback.
        Device.item(Device.grid(videos), 0).findViewById(R.id.thumbnail).performLongClick();
        assertEquals("1", videos.actionMode.getTitle().toString());
        videos.actionCallback.onActionItemClicked(videos.actionMode, new RoboMenuItem(R.id.action_select_all));
        assertEquals("0", videos.actionMode.getTitle().toString());
        videos.actionCallback.onActionItemClicked(videos.actionMode, new RoboMenuItem(R.id.action_select_all));
        assertEquals("1", videos.actionMode.getTitle().toString());

        videos.actionCallback.onActionItemClicked(videos.actionMode, new RoboMenuItem(R.id.action_share));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // The single uri sent must be the video's own.
        assertEquals(videos.adapter.stories.get(0).uri, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0));

        videos.actionCallback.onActionItemClicked(videos.actionMode, new RoboMenuItem(R.id.action_save));
        Device.idle();
        assertEquals("Videos selected has been saved", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Device.savedFolder(), "clip.mp4").exists());
        assertNull(videos.actionMode);
    }
}
