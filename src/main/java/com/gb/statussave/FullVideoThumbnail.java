/*
 * Shows the saved-status list from StatusFragment2 in a swipeable pager and lets the user save,
 * repost or share the item on screen. onCreate sets the theme, reads the start index from the
 * "position_video" extra, and builds a MediaPagerAdapter from StatusFragment2.allItems on Android
 * 11 or higher, or from StatusFragment2.allFiles below it. onOptionsItemSelected then indexes the
 * same list with viewPager.getCurrentItem(). On Android 11 or higher, items are handled by their
 * uri and name; below it, files go through StatusHelper.copyFile or a FileProvider content Uri.
 */
package com.gb.statussave;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.gallery.MediaPagerAdapter;
import app.gallery.StatusFragment2;
import app.gallery.StatusHelper;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FullVideoThumbnail extends AppCompatActivity {

    /**
     * Created in onCreate; the menu handlers use it for the Android 11 check and, below Android
     * 11, for StatusHelper.copyFile.
     */
    public StatusHelper utils;
    public ViewPager viewPager;
    /**
     * Index of the first page to show, taken from the "position_video" extra; it stays 0 when the
     * extras are absent, because the lookup failure is swallowed.
     */
    public int position;
    public FullVideoThumbnail activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new StatusHelper();
        // The theme must be set before setContentView so the layout is inflated with it; if
        // setTheme fails, the error is ignored and the default theme stays.
        int theme;
        if (utils.isNightMode(this)) {
            theme = R.style.AppTheme_Base_Night;
        } else {
            theme = R.style.AppTheme;
        }
        try {
            setTheme(theme);
        } catch (Exception ignored) {
        }
        setContentView(R.layout.activity_full_image);


        activity = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            Bundle bundle = getIntent().getExtras();
            position = bundle.getInt("position_video");

        } catch (Exception ignored) {
        }
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Every menu handler picks its list with this same version check, so this branch and
        // theirs must change together or the pager index will point into the wrong list.
        if (utils.isAndroid11OrHigher()) {
            MediaPagerAdapter mAdapter = new MediaPagerAdapter(StatusFragment2.allItems, this, 0);
            viewPager.setAdapter(mAdapter);
        } else {
            MediaPagerAdapter mAdapter = new MediaPagerAdapter(StatusFragment2.allFiles, this);
            viewPager.setAdapter(mAdapter);
        }
        // Called after setAdapter because the pager has no pages to move to before that; with
        // position 3 it opens on the fourth item.
        viewPager.setCurrentItem(position);
        try {
            StatusHelper.initMobileAds(this);
        } catch (Exception ignored) {
        }
        try {
            // The ad unit string goes through ViewP.decrypt twice before use; any failure is only
            // printed, so the pager stays usable.
            utils.loadSmallNativeAd(this, ViewP.decrypt(ViewP.decrypt("M8SobpG8uOZDBRGw8KMNpsmN4Kiw67H7ALEtoaxW1eFT986e7hVAMywKdjuFssX23p8u7YIy5n/t5aloaorB38kRISId0VXb1fFELt/8P88=")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Method to handel onCreateOptionsMenu
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_full_image_video, menu);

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

        if (id == R.id.action_save) {
            // The target folder is DCIM/GB Status save/Image and Video under the external storage
            // root, created with any missing parents before either copy path runs.
            File folder = new File(Environment.getExternalStorageDirectory() + "/DCIM/GB Status save/" + "Image and Video" + "/");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            if (utils.isAndroid11OrHigher()) {

                InputStream inputStream = null;
                try {
                    // On Android 11 or higher the source is read through the content resolver from
                    // the item's URI, and the copy takes the shown item's name.
                    inputStream = getContentResolver().openInputStream(StatusFragment2.allItems.get(viewPager.getCurrentItem()).uri);
                    File dest = new File(folder, StatusFragment2.allItems.get(viewPager.getCurrentItem()).name);
                    // FileOutputStream truncates an existing file of the same name, so saving the
                    // same item twice replaces the earlier copy; try-with-resources closes the
                    // output.
                    try (OutputStream output = new FileOutputStream(dest)) {
                        byte[] buffer = new byte[4 * 1024];
                        int read;

                        // Only the count returned by read is written, so the last short chunk is
                        // not padded: a 10,000-byte file goes out as 4096, 4096 and 1808 bytes.
                        while ((read = inputStream.read(buffer)) != -1) {
                            output.write(buffer, 0, read);
                        }
                        output.flush();
                        Toast.makeText(activity, "saved in: " + folder.toString(), Toast.LENGTH_LONG).show();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Error Please wait and try again", Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // No partial copy stays in the folder.
                        dest.delete();
                        Toast.makeText(activity, "Error Please wait and try again", Toast.LENGTH_LONG).show();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Error Please wait and try again", Toast.LENGTH_LONG).show();
                } finally {
                    // inputStream is still null when openInputStream threw, so it is closed only
                    // if it was opened.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                try {
                    // Below Android 11 the copy and its messages are left to
                    // StatusHelper.copyFile, given the shown file; any exception shows the same
                    // error toast.
                    utils.copyFile(activity, StatusFragment2.allFiles.get(viewPager.getCurrentItem()).getAbsoluteFile());

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Error Please wait and try again", Toast.LENGTH_LONG).show();
                }
            }


            return true;
        }

        if (id == R.id.action_repost) {
            if (utils.isAndroid11OrHigher()) {
                try {
                    // setAction replaces ACTION_MAIN, so the intent becomes a plain ACTION_SEND
                    // limited by setPackage to one fixed app; if that app is missing,
                    // startActivity throws and the error is only logged.
                    Intent share = new Intent(Intent.ACTION_MAIN);
                    share.setAction(Intent.ACTION_SEND);
                    share.setPackage("com.whatsapp");
                    share.setType("application/*");
                    share.putExtra(Intent.EXTRA_STREAM, StatusFragment2.allItems.get(viewPager.getCurrentItem()).uri);
                    startActivity(share);
                } catch (Exception e) {
                        Log.e("exce", e.toString());
                }
            } else {
                // Below Android 11 the item is a File, so it is passed to FileProvider.getUriForFile with the
                // "com.gb.statussave.provider" authority before it is attached.
                Uri uriToFile = FileProvider.getUriForFile(this, "com.gb.statussave.provider",
                        new File(StatusFragment2.allFiles.get(viewPager.getCurrentItem()).getAbsoluteFile().toString()));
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
            }

            return true;
        }


        if (id == R.id.action_share) {
            Intent share;
            if (utils.isAndroid11OrHigher()) {
                 share = new Intent(Intent.ACTION_SEND);
                share.setType("*/*");
                // On Android 11 or higher the item's own uri is attached directly, as in the save
                // and repost paths.
                share.putExtra(Intent.EXTRA_STREAM, StatusFragment2.allItems.get(viewPager.getCurrentItem()).uri);
            }else {
                share = new Intent(Intent.ACTION_SEND);
                // Here the file goes out as a content Uri of the app's FileProvider.
                Uri uri = FileProvider.getUriForFile(this, "com.gb.statussave.provider", StatusFragment2.allFiles.get(viewPager.getCurrentItem()).getAbsoluteFile());

                share.setType("*/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);

            }

            startActivity(Intent.createChooser(share, "Share using"));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
