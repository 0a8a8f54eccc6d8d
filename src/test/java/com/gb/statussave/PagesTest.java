/*
 * Covers three pages that are built directly instead of reached by navigation. FullVideo gets
 * hand-made extras; PageSettings has a dark-mode switch that stores NIGHT_MODE and restarts
 * PageMain; PageDisclaimer shows its text. The video helper supplies the "uri_video" and
 * "name_video" extras. pageColor resolves the theme's background attribute, so the test can tell
 * which theme a restarted PageMain received.
 */
package com.gb.statussave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

/** FullVideo, PageSettings and PageDisclaimer. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Before
    public void boot() {
        Device.boot();
    }

    /**
     * Starts FullVideo with the given URI string and display name as extras, fully set up.
     */
    FullVideo video(String uri, String name) {
        Intent intent = new Intent(Device.app(), FullVideo.class).putExtra("uri_video", uri).putExtra("name_video", name);
        return Robolectric.buildActivity(FullVideo.class, intent).setup().get();
    }

    @Test
    public void fullVideoPlaysSavesRepostsAndShares() throws Exception {
        File clip = Device.status("clip.mp4", "video bytes", 1000);
        String uri = Uri.fromFile(clip).toString();
        FullVideo page = video(uri, "clip.mp4");
        assertEquals("clip.mp4", page.getSupportActionBar().getTitle().toString());
        VideoView view = page.findViewById(R.id.videoView1);
        // Playback starts during setup, using the URI passed in the extra.
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        assertEquals(uri, shadowOf(view).getVideoURIString());

        // Save copies the source bytes into the saved folder under the passed name.
        shadowOf(page).clickMenuItem(R.id.action_save);
        assertEquals("video bytes", new String(Files.readAllBytes(new File(Device.savedFolder(), "clip.mp4").toPath())));
        shadowOf(page).clickMenuItem(R.id.action_repost);
        Intent repost = shadowOf(page).getNextStartedActivity();
        assertEquals("com.whatsapp", repost.getPackage());
        // Repost and share both send the original URI unchanged.
        assertEquals(Uri.parse(uri), repost.getParcelableExtra(Intent.EXTRA_STREAM));
        shadowOf(page).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(uri), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void fullVideoRefusesANameThatLeavesTheSaveFolderAndNeedsItsExtras() throws Exception {
        File clip = Device.status("clip.mp4", "video bytes", 1000);
        // The name "../x" would resolve to the saved folder's parent. Saving must write nothing
        // there and nothing inside the saved folder either.
        FullVideo page = video(Uri.fromFile(clip).toString(), "../x");
        shadowOf(page).clickMenuItem(R.id.action_save);
        assertFalse(new File(Device.savedFolder().getParentFile(), "x").exists());
        assertEquals(0, Device.savedFolder().list().length);

        // Without its extras the page throws NullPointerException during setup.
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(FullVideo.class).setup());
    }

    /**
     * Resolves R.attr.color_background_page in the context's theme with references followed, so
     * value.data holds the final colour.
     */
    static int pageColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.color_background_page, value, true);
        return value.data;
    }

    @Test
    public void darkModeSwitchStoresTheModeAndRestartsPageMainInIt() {
        PageSettings settings = Robolectric.buildActivity(PageSettings.class).setup().get();
        Switch darkMode = settings.findViewById(R.id.switch1);
        assertFalse(darkMode.isChecked());
        // Checking the switch stores NIGHT_MODE true, finishes settings and starts PageMain, which
        // then resolves page_night.
        darkMode.setChecked(true);
        assertTrue(settings.getSharedPreferences("shared_status_save", 0).getBoolean("NIGHT_MODE", false));
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(PageMain.class.getName(), restart.getComponent().getClassName());
        PageMain main = Robolectric.buildActivity(PageMain.class, restart).setup().get();
        assertEquals(settings.getColor(R.color.page_night), pageColor(main));

        // A new PageSettings reads the stored flag back into the switch.
        PageSettings again = Robolectric.buildActivity(PageSettings.class).setup().get();
        Switch next = again.findViewById(R.id.switch1);
        assertTrue(next.isChecked());
        next.setChecked(false);
        // The read defaults to true, so false here proves the value was actually written.
        assertFalse(again.getSharedPreferences("shared_status_save", 0).getBoolean("NIGHT_MODE", true));
        PageMain day = Robolectric.buildActivity(PageMain.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // A PageMain restarted after switching back resolves page_day.
        assertEquals(settings.getColor(R.color.page_day), pageColor(day));
    }

    @Test
    public void settingsContactShareAndUp() {
        PageSettings settings = Robolectric.buildActivity(PageSettings.class).setup().get();
        // The contact and share rows are siblings of the dark-mode row, at indices 1 and 2 of the
        // same parent.
        ViewGroup items = (ViewGroup) settings.findViewById(R.id.linear_dark_mode).getParent();
        items.getChildAt(1).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Contact sends ACTION_SEND with a recipient in EXTRA_EMAIL.
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        items.getChildAt(2).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        // The shared text ends with the app's store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.gb.statussave"));
        // The home item finishes the page.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void disclaimerShowsItsTextAndUpClosesIt() {
        PageDisclaimer page = Robolectric.buildActivity(PageDisclaimer.class).setup().get();
        TextView text = page.findViewById(R.id.text_disclaimer);
        // The view shows the disclaimer_text string resource unchanged.
        assertEquals(page.getString(R.string.disclaimer_text), text.getText().toString());
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }
}
