/*
 * Shows status images in a swipeable pager, opened at the index passed in the intent, and lets the
 * user save, repost or share the image on screen. The images come from static lists on
 * StatusFragment: imageItems on Android 11 or higher, otherwise imageFiles. onOptionsItemSelected
 * indexes the same list with the pager's current item, so both places must make the same choice.
 * Ads are set up after the pager, and their failures are only printed or ignored.
 */
package com.gb.statussave;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import app.gallery.PhotoPagerAdapter;
import app.gallery.StatusFragment;
import app.gallery.StatusHelper;

import androidx.appcompat.app.AppCompatActivity;

public class FullImage extends AppCompatActivity {

    public ViewPager viewPager;
    public FullImage activity;
    public int position;
    public StatusHelper statusHelper;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statusHelper = new StatusHelper();
        // Night mode picks the night theme; setTheme must run before setContentView so the layout
        // is inflated with that theme.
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

            // getInt gives 0 when the key is absent, and a missing bundle throws inside this try,
            // leaving position at 0; in both cases the pager opens at the first image.
            position = bundle.getInt("position_image");
        } catch (Exception ignored) {
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        PhotoPagerAdapter adapter;
        // Android 11 or higher pages imageItems, with an extra 0 argument, while older versions
        // page imageFiles; the menu actions below branch the same way so the current index points
        // into the same list.
        if (statusHelper.isAndroid11OrHigher()) {
            adapter = new PhotoPagerAdapter(StatusFragment.imageItems, FullImage.this, 0);
        } else {
            adapter = new PhotoPagerAdapter(StatusFragment.imageFiles, FullImage.this);
        }
        viewPager.setAdapter(adapter);
        // ViewPager clamps an index past the end to the last page, and a negative one to the
        // first.
        viewPager.setCurrentItem(position);


        try {
            statusHelper.initMobileAds(this);
        } catch (Exception ignored) {
        }

        try {
            // The literal is passed through ViewP.decrypt twice and the result is handed to
            // loadSmallNativeAd; any failure is printed and the screen stays usable.
            String decoded = ViewP.decrypt(ViewP.decrypt("M8SobpG8uOZDBRGw8KMNpsmN4Kiw67H7ALEtoaxW1eFT986e7hVAMywKdjuFssX23p8u7YIy5n/t5aloaorB38kRISId0VXb1fFELt/8P88="));
            statusHelper.loadSmallNativeAd(this, decoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_full_image_video, menu);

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
        } else if (item.getItemId() == R.id.action_save) {
            if (statusHelper.isAndroid11OrHigher()) {
                // Each action reads the item at the pager's current index from the static list, so
                // it relies on that list still matching the one the adapter was built from.
                statusHelper.saveImage(activity, StatusFragment.imageItems.get(viewPager.getCurrentItem()));
            } else {
                statusHelper.copyFile(activity, StatusFragment.imageFiles.get(viewPager.getCurrentItem()).getAbsoluteFile());
            }
            return true;
        } else if (item.getItemId() == R.id.action_repost) {
            if (statusHelper.isAndroid11OrHigher()) {
                statusHelper.shareStatusWithWhatsApp(activity, StatusFragment.imageItems.get(viewPager.getCurrentItem()));
            } else {
                statusHelper.shareFileWithWhatsApp(activity, StatusFragment.imageFiles.get(viewPager.getCurrentItem()).getAbsoluteFile());
            }

            return true;
        } else if (item.getItemId() == R.id.action_share) {
            if (statusHelper.isAndroid11OrHigher()) {
                statusHelper.shareStatusChooser(activity, StatusFragment.imageItems.get(viewPager.getCurrentItem()));
            } else {
                statusHelper.shareFileChooser(activity, StatusFragment.imageFiles.get(viewPager.getCurrentItem()).getAbsoluteFile());
            }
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
