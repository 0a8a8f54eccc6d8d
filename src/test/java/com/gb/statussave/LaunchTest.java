package com.gb.statussave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.gallery.StatusHelper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void boot() {
        StatusHelper.splashInterstitialAd = null;
        Device.boot();
    }

    @Test
    public void splashOpensPageMainWithImagesAndVideosTabs() {
        StatusSplash splash = Robolectric.buildActivity(StatusSplash.class).setup().get();
        Intent next = Device.nextStarted(splash);
        assertEquals(PageMain.class.getName(), next.getComponent().getClassName());
        PageMain main = Robolectric.buildActivity(PageMain.class, next).setup().get();
        Device.idle();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Images", tabs.getTabAt(0).getText().toString());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());
        ViewPager pager = main.findViewById(R.id.pager);
        assertNotNull(pager.getAdapter());
    }
}
