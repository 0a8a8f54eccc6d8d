/*
 * Opens the PageSettings activity from main when g() or l() is called, and ignores the input given
 * to l(). m() and o() do nothing. Any exception from starting the activity is swallowed, so a
 * failed launch leaves the user on main.
 */
package app.gallery;

import android.content.Intent;

import com.gb.statussave.PageMain;
import com.gb.statussave.PageSettings;


public final class SettingsNavigator extends androidx.activity.result.c_2 {
    public final PageMain main;

    @Override
    public final void g() {
        try {
            Intent intent = new Intent(main, PageSettings.class);
            main.startActivity(intent);
        } catch (Exception ignored) {
        }

    }

    @Override
    public final void l(q3.a_2 input) {
        try {
            Intent intent = new Intent(main, PageSettings.class);
            main.startActivity(intent);
        } catch (Exception ignored) {
        }

    }
    @Override
    public final void m() {}

    @Override
    public final void o() {
    }

    public SettingsNavigator(PageMain main) {
        this.main = main;
    }
}
