/*
 * Runs one launch and prints what it finds without asserting anything. StatusSplash is built from
 * a launcher intent, and the activity it asked for is built from that same intent. Each pager tab
 * then prints its title and its grid's item count, such as "  Images: 2 items".
 */
package com.gb.statussave;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Starts the app as Android does: the launcher intent opens StatusSplash on a device with the
 * status files of -Dstatuses=DIR, and the screen it moves on to is shown and described.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Device.boot();
        String statuses = System.getProperty("statuses");
        if (statuses != null) Device.copyStatuses(new File(statuses));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.gb.statussave", StatusSplash.class.getName());
        Activity splash = Robolectric.buildActivity(StatusSplash.class, launcher).setup().get();
        // A null intent means the splash started nothing, and the run prints that and ends without
        // failing.
        Intent next = Device.nextStarted(splash);
        if (next == null) {
            System.out.println("StatusSplash started no screen");
            return;
        }
        // The class is loaded by name from the intent's component, and asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity page = Robolectric.buildActivity(screen, next).setup().get();
        // Runs pending main-thread work so the grids are filled before they are counted.
        Device.idle();
        System.out.println(screen.getSimpleName());
        ViewPager pager = page.findViewById(R.id.pager);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < tabs.getCount(); i++) {
            View view = tabs.getItem(i).getView();
            // A tab whose view is not created, or that has no grid or no adapter, prints 0 items
            // instead of failing.
            RecyclerView grid = view == null ? null : view.findViewById(R.id.recyl);
            int items = grid == null || grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
            System.out.println("  " + tabs.getPageTitle(i) + ": " + items + " items");
        }
    }
}
