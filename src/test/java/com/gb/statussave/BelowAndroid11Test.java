/*
 * Robolectric tests that run the app with SDK_INT forced to Build.VERSION_CODES.Q and check that
 * sharing a video hands out the provider Uri of its file. boot prepares the device, writes
 * clip.mp4 and grants storage permissions before each test. Each test then builds its activities
 * inside Device.belowAndroid11 and closes them with try-with-resources, so no screen stays open
 * after the SDK value is restored.
 */
package com.gb.statussave;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/** Below Android 11 the statuses are plain files in the legacy folder, and shares go through the app's provider. */
@RunWith(RobolectricTestRunner.class)
public class BelowAndroid11Test {
    /**
     * The video both tests use, written again by boot before each test.
     */
    File clip;

    @Before
    public void boot() throws Exception {
        Device.boot();
        // boot writes nothing to Device.STATUSES, so whatever the app lists here comes from this
        // folder.
        File legacy = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        legacy.mkdirs();
        clip = new File(legacy, "clip.mp4");
        Files.write(clip.toPath(), "video bytes".getBytes());
        // Both storage permissions are granted before any activity starts.
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void videoTabOpensTheFileFullScreenAndSharesIt() throws Throwable {
        Device.belowAndroid11(() -> {
            try (ActivityController<PageMain> main = Robolectric.buildActivity(PageMain.class).setup()) {
                // Runs the queued main-looper work so the tab's grid is filled before it is read.
                Device.idle();
                // Tab 1's first grid item must be clip.mp4, the only video; clicking its thumbnail
                // should start the full-screen video page.
                Device.item(Device.grid(Device.tab(main.get(), 1)), 0).findViewById(R.id.thumbnail).performClick();
                // nextStarted keeps idling the looper in 100 ms steps until the click has started
                // an activity.
                Intent intent = Device.nextStarted(main.get());
                assertEquals(FullVideoThumbnail.class.getName(), intent.getComponent().getClassName());

                // The page is built from the exact intent the click produced, so its extras are
                // the app's own.
                try (ActivityController<FullVideoThumbnail> page = Robolectric.buildActivity(FullVideoThumbnail.class, intent).setup()) {
                    shadowOf(page.get()).clickMenuItem(R.id.action_share);
                    // The share goes through a chooser: the real share intent is the chooser's
                    // EXTRA_INTENT.
                    Intent share = shadowOf(page.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
                    // The stream must be the FileProvider Uri of clip, not a file path.
                    assertEquals(Device.provided(clip), share.getParcelableExtra(Intent.EXTRA_STREAM));
                }
            }
        });
    }

    @Test
    public void fullVideoSharesItsFile() throws Throwable {
        Device.belowAndroid11(() -> {
            // Opens FullVideo directly with a file path and a name, without going through the
            // list.
            Intent intent = new Intent(Device.app(), FullVideo.class).putExtra("uri_video", clip.getPath()).putExtra("name_video", "clip.mp4");
            try (ActivityController<FullVideo> page = Robolectric.buildActivity(FullVideo.class, intent).setup()) {
                shadowOf(page.get()).clickMenuItem(R.id.action_share);
                Intent share = shadowOf(page.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
                // The same provider Uri is expected as when the page is reached from the list.
                assertEquals(Device.provided(clip), share.getParcelableExtra(Intent.EXTRA_STREAM));
            }
        });
    }
}
