/*
 * Shows saved files from StoryFragment.savedFiles in a swipeable pager, opened at the index from
 * the intent, and offers repost and share for the file on screen. Unlike the status viewer, there
 * is no Android version split: the adapter and the menu actions both use the same static list,
 * indexed by the pager's current item. The layout is shared with FullImage, but the menu resource
 * differs and this handler has no save case.
 */
package com.gb.statussave;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import app.gallery.FilePhotoPagerAdapter;
import app.gallery.StatusHelper;
import app.gallery.StoryFragment;

import androidx.appcompat.app.AppCompatActivity;

public class FullImageGallery extends AppCompatActivity {

    public ViewPager viewPager;
    public FullImageGallery activity;
    public int position;
    public StatusHelper statusHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statusHelper = new StatusHelper();
        int mycolor = StatusHelper.isNightMode(this) ? R.style.AppTheme_Base_Night : R.style.AppTheme;
        try {
            this.setTheme(mycolor);
        } catch (Exception ignored) {
        }

        setContentView(R.layout.activity_full_image);
        activity = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        try {
            Intent dataintent = getIntent();
            Bundle bundle = dataintent.getExtras();

            // A missing key gives 0, and a missing bundle throws into the empty catch, so the
            // pager falls back to the first file.
            position = bundle.getInt("position_image");
        } catch (Exception ignored) {
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // The adapter reads the static list directly; the actions below index that same list, so
        // the pager position and the file match only while that list is unchanged.
        FilePhotoPagerAdapter adapter = new FilePhotoPagerAdapter(StoryFragment.savedFiles, FullImageGallery.this);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        try {
            statusHelper.initMobileAds(this);
        } catch (Exception ignored) {
        }
        try {
            // Same twice-decrypted literal as the other viewers, handed to loadSmallNativeAd;
            // failures are only printed.
            String decoded = ViewP.decrypt(ViewP.decrypt("M8SobpG8uOZDBRGw8KMNpsmN4Kiw67H7ALEtoaxW1eFT986e7hVAMywKdjuFssX23p8u7YIy5n/t5aloaorB38kRISId0VXb1fFELt/8P88="));
            statusHelper.loadSmallNativeAd(this, decoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_full_image_video_gallery, menu);

        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;

        } else if (item.getItemId() == R.id.action_repost) {
            // getAbsoluteFile hands the helper a full path even when the stored File is relative.
            statusHelper.shareFileWithWhatsApp(activity, StoryFragment.savedFiles.get(viewPager.getCurrentItem()).getAbsoluteFile());

            return true;
        } else if (item.getItemId() == R.id.action_share) {
            statusHelper.shareFileChooser(activity, StoryFragment.savedFiles.get(viewPager.getCurrentItem()).getAbsoluteFile());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();

    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
