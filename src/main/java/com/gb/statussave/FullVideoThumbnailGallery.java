package com.gb.statussave;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.gallery.GalleryFragment;
import app.gallery.StatusHelper;
import app.gallery.VideoPagerAdapter;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen pager over GalleryFragment.allFiles. There is no save action and no Android 11
 * branch; every item is a File.
 */
public class FullVideoThumbnailGallery extends AppCompatActivity {
    public StatusHelper utils;
    public ViewPager viewPager;
    public int position;
    public FullVideoThumbnailGallery activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new StatusHelper();
        int theme;
        if (utils.isNightMode(this)) {
            theme = R.style.AppTheme_Base_Night;
        }else {
            theme = R.style.AppTheme;
        }
        try {
            setTheme(theme);
        } catch (Exception ignored) {
        }
        setContentView(R.layout.activity_full_image);


        activity = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Missing extras leave position at 0, so the pager opens on the first file.
        try {
            Bundle bundle = getIntent().getExtras();
            position = bundle.getInt("position_video");

        } catch (Exception ignored) {
        }
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Repost and share index GalleryFragment.allFiles by pager position, so the adapter must
        // be built from that same list.
        VideoPagerAdapter mAdapter = new VideoPagerAdapter(GalleryFragment.allFiles,this);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(position);
        try {
            StatusHelper.initMobileAds(this);
        } catch (Exception ignored) {
        }
        // A failed ad load is only logged.
        try {
            utils.loadSmallNativeAd(this, ViewP.decrypt(ViewP.decrypt("M8SobpG8uOZDBRGw8KMNpsmN4Kiw67H7ALEtoaxW1eFT986e7hVAMywKdjuFssX23p8u7YIy5n/t5aloaorB38kRISId0VXb1fFELt/8P88=")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Method to handel onCreateOptionsMenu
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_full_image_video_gallery, menu);

        return true;
    }

    //Method to handel when on resum activity
    @Override
    public final void onResume() {
        super.onResume();
    }

    //Method to handel when on puse activity
    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle toolbar items
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }


        if (id == R.id.action_repost) {

            // The current file is passed to FileProvider.getUriForFile with the app's provider authority. If
            // the fixed target package is absent, the failure is only logged.
            Uri uriToFile = FileProvider.getUriForFile(this, "com.gb.statussave.provider",
                    GalleryFragment.allFiles.get(viewPager.getCurrentItem()).getAbsoluteFile());
            try {
                Intent share = new Intent(Intent.ACTION_MAIN);
                share.setAction(Intent.ACTION_SEND);
                share.setPackage("com.whatsapp");
                share.setType("application/*");
                share.putExtra(Intent.EXTRA_STREAM, uriToFile);
                startActivity(share);
            } catch (Exception e) {
                Log.e("exce", e.toString());
            }

            return true;
        }



        if (id == R.id.action_share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            // The file goes out as a content Uri of the app's FileProvider, and a chooser lets the
            // user pick the target.
            Uri uri = FileProvider.getUriForFile(this, "com.gb.statussave.provider", GalleryFragment.allFiles.get(viewPager.getCurrentItem()).getAbsoluteFile());

            share.setType("*/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share using"));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
