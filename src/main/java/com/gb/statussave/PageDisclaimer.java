/*
 * Activity that shows the disclaimer layout in the day or night theme chosen by
 * StatusHelper.isNightMode, and closes itself when the up button is pressed.
 */
package com.gb.statussave;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.StatusHelper;

/**
 * Shows the disclaimer text, with the theme and up button of the other pages.
 */
public class PageDisclaimer extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the inflated layout takes the chosen theme's
        // attributes.
        setTheme(StatusHelper.isNightMode(this) ? R.style.AppTheme_Base_Night : R.style.AppTheme);
        setContentView(R.layout.activity_disclaimer);
        // Enabling the up arrow makes the home item reach onOptionsItemSelected below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Other menu items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
