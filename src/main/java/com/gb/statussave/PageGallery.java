/*
 * Shows two tabs, "Images" (StoryFragment) and "Videos" (GalleryFragment), in a ViewPager linked
 * to a TabLayout. onCreate sets the theme, requests storage permissions with code 111 or creates
 * the save directory if they are already held, and on Android 11 or higher calls
 * utils.hasStatusAccess(this, 1). onRequestPermissionsResult and onActivityResult (code 222) both
 * rebuild the pager through setupViewPager once access is granted.
 */
package com.gb.statussave;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.gallery.GalleryFragment;
import app.gallery.StatusHelper;
import app.gallery.StoryFragment;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class PageGallery extends AppCompatActivity {

    public StatusHelper utils;
    public ViewPager viewPager;

    //Method to handel the content view
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new StatusHelper();
        int Theme;
        if (utils.isNightMode(this)) {
            Theme = R.style.AppTheme_NoActionBar_Base_Night;
        }else {
            Theme = R.style.AppTheme_NoActionBar;
        }
        // NoActionBar themes are used because setSupportActionBar below installs the layout's
        // toolbar, which fails when the window already has an action bar; setTheme must also come
        // before setContentView.
        try {
            setTheme(Theme);
        } catch (Exception ignored) {
        }
        setContentView(R.layout.activity_main);




        getSharedPreferences("shared_status_save", Context.MODE_PRIVATE);
        utils = new StatusHelper();

        if (!utils.hasStoragePermission(this)) {
            String[] temp = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // Code 111 is what onRequestPermissionsResult checks, and after a grant the save
            // directory is created there instead of here.
            ActivityCompat.requestPermissions(this, temp, 111);

        } else {
            utils.createSaveDirectory();
        }

        if (utils.isAndroid11OrHigher()) {
            // The boolean result is ignored here; status access is checked again, with 0, in
            // onActivityResult.
            utils.hasStatusAccess(this, 1);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before getSupportActionBar is called further
        // down.
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(R.id.pager);
        setupViewPager(viewPager);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Linking after the adapter is set lets the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            StatusHelper.initMobileAds(this);
        } catch (Exception ignored) {
        }
        try {
            utils.loadSmallNativeAd(this, ViewP.decrypt(ViewP.decrypt("M8SobpG8uOZDBRGw8KMNpsmN4Kiw67H7ALEtoaxW1eFT986e7hVAMywKdjuFssX23p8u7YIy5n/t5aloaorB38kRISId0VXb1fFELt/8P88=")));
        } catch (Exception e) {
            e.printStackTrace();
        }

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

    //Method to initiate Tabs
    public final void setupViewPager(ViewPager viewPager) {
        PageGallery.TabPagerAdapter adapter = new PageGallery.TabPagerAdapter(getSupportFragmentManager());

        // Bundle(2) only sizes the bundle; the arguments passed to both fragments are empty.
        Bundle imagesBundle = new Bundle(2);
        StoryFragment imagesFragment = new StoryFragment();
        imagesFragment.setArguments(imagesBundle);
        // Add order sets tab order: Images is tab 0 and Videos is tab 1.
        adapter.addFragment(imagesFragment, "Images");

        Bundle videosBundle = new Bundle(2);
        GalleryFragment videosfragment = new GalleryFragment();
        videosfragment.setArguments(videosBundle);
        adapter.addFragment(videosfragment, "Videos");

        viewPager.setAdapter(adapter);
    }

    //Method to handle the permission request result
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 111) {
                try {
        // grantResults follows the order of the requested array, write first and read second, and
        // both must be granted; if the request is cancelled the array can be empty, and the
        // exception is caught so nothing happens.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                utils.createSaveDirectory();
                        viewPager = (ViewPager) findViewById(R.id.pager);
                        // setupViewPager builds a new adapter with new fragments, so the tabs load
                        // again now that storage access exists.
                        setupViewPager(viewPager);
            } else {
                        Toast.makeText(this, "Permission needed to work perfectly", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
        }
    }

    //Method to implement when start activity for results
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == 222) {
            if (resultCode == Activity.RESULT_OK) {
                if (utils.hasStatusAccess(this, 0)) {
                    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                    setSupportActionBar(toolbar);
                    viewPager = (ViewPager) findViewById(R.id.pager);
                    setupViewPager(viewPager);
                    TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
                    tabLayout.setupWithViewPager(viewPager);

                }
                // Taking persistable read and write permission keeps access to the returned Uri
                // after restarts; this runs on any RESULT_OK, whether or not hasStatusAccess
                // passed.
                getContentResolver().takePersistableUriPermission(resultData.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }



    public final class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * fragments and titles are parallel lists filled only by addFragment, so index i in one
         * matches index i in the other and getCount can use either size.
         */
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // position must be below the number of added fragments, or get throws
            // IndexOutOfBoundsException.
            return titles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
