/*
 * Shows the settings screen. onCreate applies the light or night theme, loads two native ads and
 * wires a switch that flips the NIGHT_MODE flag, finishes this screen and starts PageMain afresh.
 * contact_us and share_app send ACTION_SEND intents, and the up button just finishes the activity.
 */
package com.gb.statussave;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.StatusHelper;

public class PageSettings extends AppCompatActivity {

    public StatusHelper helper;


    /**
     * Has the public void (View) form that an android:onClick attribute in a layout needs;
     * share_app has the same form.
     */
    public void contact_us(View view) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/html");
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback Gb Status save");

        // The message body is left empty; only the recipient and subject are filled in.
        String sendText = "";
        intent.putExtra(android.content.Intent.EXTRA_TEXT, sendText);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // --- Persiapan awal & UI ---
        super.onCreate(savedInstanceState);
        helper = new StatusHelper();

        // The theme is chosen before setContentView so that the inflated layout uses it.
        int themeRes = helper.isNightMode(this) ? R.style.AppTheme_Base_Night : R.style.AppTheme;
        try {
            setTheme(themeRes);
        } catch (Exception e) {
            // ignore
        }
        setContentView(R.layout.activity_settings);
        SharedPreferences prefs = getSharedPreferences("Shared_App_pref", 0);
        // Enables the up arrow, whose android.R.id.home click onOptionsItemSelected turns into
        // finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayout linearNight = findViewById(R.id.linear_dark_mode);

        // Inisialisasi Admob dengan penanganan error
        try {
            helper.initMobileAds(this);
        } catch (Exception ex) {
        }

        try {

            // The same encrypted literal feeds both the small and the full native ad loads below.
            // Each load has its own try, so one failing does not stop the other.
            String adNativeId = ViewP.decrypt(ViewP.decrypt("M8SobpG8uOZDBRGw8KMNpsmN4Kiw67H7ALEtoaxW1eFT986e7hVAMywKdjuFssX23p8u7YIy5n/t5aloaorB38kRISId0VXb1fFELt/8P88="));
            helper.loadSmallNativeAd(this, adNativeId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            String adNativeId = ViewP.decrypt(ViewP.decrypt("M8SobpG8uOZDBRGw8KMNpsmN4Kiw67H7ALEtoaxW1eFT986e7hVAMywKdjuFssX23p8u7YIy5n/t5aloaorB38kRISId0VXb1fFELt/8P88="));
            helper.loadNativeAd(this, adNativeId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // --- Pengaturan Tampilan Gelap ---

        Switch aSwitch = findViewById(R.id.switch1);
        // The switch state is set before the listener is attached, so this initial setChecked does
        // not trigger a restart.
        if (helper.isNightMode(this)) {
            aSwitch.setChecked(true);
        } else{
            aSwitch.setChecked(false);
        }
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                // The new value is the opposite of the current isNightMode result, not of
                // isChecked, so every change toggles the flag.
                if(helper.isNightMode(PageSettings.this)) {
                    SharedPreferences config = getSharedPreferences("shared_status_save", 0);
                    config.getBoolean("NIGHT_MODE", false);
                    // commit writes synchronously, so the flag is stored before this activity
                    // finishes and PageMain starts.
                    config.edit().putBoolean("NIGHT_MODE", false).commit();
                    int themeRes = R.style.AppTheme;
                    try {
                        setTheme(themeRes);
                    } catch (Exception e) {
                        // ignore
                    }
                }else{

                    SharedPreferences config = getSharedPreferences("shared_status_save", 0);
                    config.getBoolean("NIGHT_MODE", false);
                    config.edit().putBoolean("NIGHT_MODE", true).commit();
                    int themeRes = R.style.AppTheme_Base_Night;
                    try {
                        setTheme(themeRes);
                    } catch (Exception e) {
                        // ignore
                    }
                }

                // Finishing here and starting PageMain lets PageMain.onCreate choose its theme
                // again from isNightMode.
                finish();
                startActivity(new Intent(PageSettings.this, PageMain.class));

            }
        });
        // --- Akhir Pengaturan Tampilan Gelap ---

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
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void share_app(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET makes the started share activity go away when the
        // task is reset.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        intent.putExtra(Intent.EXTRA_SUBJECT, "Gb Status save");
        intent.putExtra(Intent.EXTRA_TEXT, "Hello there am using Gb Status save application its pretty. Try it https://play.google.com/store/apps/details?id=com.gb.statussave");

        startActivity(intent);

    }

}
