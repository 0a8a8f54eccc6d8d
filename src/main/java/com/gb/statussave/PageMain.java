/*
 * Hosts the main screen. onCreate picks the theme, then either requests storage permissions or
 * creates the save directory, starts ad loading and builds a two-tab ViewPager of image and video
 * fragments. setupPages rebuilds the tabs with a new adapter after the permission result (code
 * 111) or the access result (code 222). Menu items lead to the gallery, settings, store page and
 * disclaimer, some of them behind an ad. buildKey supplies the AES key that ViewP.decrypt uses for
 * the encrypted ID strings.
 */
package com.gb.statussave;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.f_2;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gallery.MainAdLoadCallback;
import app.gallery.SettingsNavigator;
import app.gallery.StatusFragment;
import app.gallery.StatusFragment2;
import app.gallery.StatusHelper;

public class PageMain extends AppCompatActivity {
    public ViewPager pager;
    public StatusHelper helper;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // --- Persiapan awal & UI ---
        super.onCreate(savedInstanceState);
        helper = new StatusHelper();

        // The theme has to be set before setContentView inflates the layout, otherwise the views
        // keep the default theme.
        int themeRes = helper.isNightMode(this) ? R.style.AppTheme_NoActionBar_Base_Night : R.style.AppTheme_NoActionBar;
        try {
            setTheme(themeRes);
        } catch (Exception e) {
            // ignore
        }
        setContentView(R.layout.activity_main);
        // --- Akhir persiapan awal & UI ---

        List<String> list = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback", "com.google.android"));
        String installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
        SharedPreferences config = getSharedPreferences("shared_status_save", MODE_PRIVATE);
        helper = new StatusHelper();

        // Without both permissions, a request is made under code 111 and the directory is created
        // later in onRequestPermissionsResult; with them, it is created now.
        if(!helper.hasStoragePermission(this)) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 111);
        }else{
            helper.createSaveDirectory();
        }

        // Inisialisasi Admob dengan penanganan error
        try {
            helper.initMobileAds(this);
        } catch (Exception ex) {
        }

        try {

            // The literal is decrypted twice: the inner call yields a second Base64 ciphertext,
            // which the outer call decrypts again with the same key and IV.
            String adIntid = ViewP.decrypt(ViewP.decrypt("M8SobpG8uOZDBRGw8KMNpseQbCBv9CSHo3lWzCgUyv6zHfsEgEhWnTraW41MOTVibR6GAugYzxaOy2moAMcf15VnZRG6eP2dira1FLFj0Gg="));

            q3.e_2.a_2 requestBuilder = new q3.e_2.a_2();
            // Any exception thrown while decrypting or starting the load is swallowed, so the
            // screen still opens.
            a4.a_2.b(this, adIntid, new q3.e_2(requestBuilder), new MainAdLoadCallback());
        } catch (Exception ex) {
        }


        // When helper.isAndroid11OrHigher() is true, hasStatusAccess is called with 1 and the
        // boolean it returns is ignored here.
        if (helper.isAndroid11OrHigher()) {
            helper.hasStatusAccess(this, 1);
        }

        // --- Pengaturan Toolbar dan ViewPager ---
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        pager = findViewById(R.id.pager);
        setupPages(pager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager reads the tab titles from the adapter's getPageTitle, so it must run
        // after setupPages has set the adapter.
        tabLayout.setupWithViewPager(pager);
        // --- Akhir Pengaturan Toolbar dan ViewPager ---
        try {

            String adIntid = ViewP.decrypt(ViewP.decrypt("M8SobpG8uOZDBRGw8KMNpsmN4Kiw67H7ALEtoaxW1eFT986e7hVAMywKdjuFssX23p8u7YIy5n/t5aloaorB38kRISId0VXb1fFELt/8P88="));
            helper.loadSmallNativeAd(this, adIntid);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds fragments and titles in pairs so that position 0 is Images and position 1 is Videos,
     * then installs a fresh adapter. Each call replaces any adapter set before.
     */
    public void setupPages(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        StatusFragment fragment1 = new StatusFragment();
        // Bundle(2) only sizes the empty argument bundle; no arguments are put into it.
        fragment1.setArguments(new Bundle(2));
        adapter.fragments.add(fragment1);
        adapter.titles.add("Images");

        StatusFragment2 fragment2 = new StatusFragment2();
        fragment2.setArguments(new Bundle(2));
        adapter.fragments.add(fragment2);
        adapter.titles.add("Videos");

        viewPager.setAdapter(adapter);
    }

    /**
     * getCount() is the fragment count, and getItem() and getPageTitle() index the two lists by
     * position, so titles must hold at least as many entries as fragments.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled by setupPages before the adapter reaches the pager; nothing in this class removes
         * entries.
         */
        public final java.util.ArrayList<Fragment> fragments = new java.util.ArrayList<>();
        public final java.util.ArrayList<CharSequence> titles = new java.util.ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_gallery) {

            Intent intent = new Intent(this, PageGallery.class);
            // The helper receives the intent and this activity, and this activity does not start
            // the gallery itself.
            helper.showAdThenStart(PageMain.this, intent, null);

            return true;

        } else if (id == R.id.menu_settings) {

            // The field is read once into a local so that the null check and the e call use the
            // same object; the c call reads the static field again.
            a4.a_2 interstitialAd = StatusHelper.interstitialAd;
            if (interstitialAd == null) {
                // Without a loaded ad, open the settings directly
                startActivity(new Intent(this, PageSettings.class));
            } else {
                interstitialAd.e(PageMain.this);
                StatusHelper.interstitialAd.c(new SettingsNavigator(this));
            }

            return true;

        } else if (id == R.id.menu_rate) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the store listing for this package through whatever app handles ACTION_VIEW on
            // that URL.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.gb.statussave"));
            startActivity(intent);
            return true;

        } else if (id == R.id.menu_disclaimer) {

            // Unlike the other branches, this one does not return true, so the item is also passed
            // on to super.
            startActivity(new Intent(this, PageDisclaimer.class));

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 111) {
            try {
                // Index 0 is WRITE_EXTERNAL_STORAGE and index 1 is READ_EXTERNAL_STORAGE, in the
                // order requested. An empty result array, as on a cancelled request, throws
                // ArrayIndexOutOfBoundsException, which the catch below absorbs.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    helper.createSaveDirectory();

                    // The pages are rebuilt with a new adapter once both permissions are granted.
                    setupPages(pager = findViewById(R.id.pager));
                } else {
                    Toast.makeText(this, "Permission needed to work perfectly", Toast.LENGTH_SHORT).show();

                }
            }catch (Exception e){

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for code 222 is handled, and the tabs are rebuilt only if the
        // helper now reports access.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            if (helper.hasStatusAccess(this, 0)) {

                Toolbar toolbar = findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);
                pager = findViewById(R.id.pager);
                setupPages(pager);
                TabLayout tabLayout = findViewById(R.id.tabs);
                tabLayout.setupWithViewPager(pager);
            }
            final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            // The returned URI's read and write grant is made persistable even when
            // hasStatusAccess returned false, so data must be non-null here.
            getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
        }
    }

    // Builds the AES key used by ViewP.decrypt
    public static String buildKey() {
        char aa = "-123".charAt(0);
        int intValue = Integer.parseInt("123");
        char charAt = "{".charAt(0);
        String str = Character.toString((char) 33) + Character.toString((char) 88) + Character.toString((char) intValue) + Integer.toString(charAt) + Integer.toString(aa);
        // The UTF-8 bytes of what f_2.d returns become the AES key in ViewP.decrypt, so the result
        // must be 16, 24 or 32 bytes long or decrypt returns null.
        return f_2.d(str, str);
    }
}
