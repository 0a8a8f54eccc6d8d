/*
 * Drives PageMain's status-folder permission flow under Robolectric, with no documents provider
 * answering when the activity is set up. The grant dialog's positive button must launch a
 * document-tree picker. Results fed back through receiveResult then decide whether the tabs are
 * rebuilt. The same picker intent is replayed twice, and the identity of the pager adapter shows
 * whether a rebuild happened.
 */
package com.gb.statussave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The status folder access check of PageMain, with no documents provider answering at first. */
@RunWith(RobolectricTestRunner.class)
public class FolderAccessTest {

    @Test
    public void grantDialogOpensPickerAndPickedFolderRebuildsTheTabs() {
        // Runs before setup so that onCreate already finds the folder inaccessible and shows the
        // grant dialog.
        Device.statuses();
        ActivityController<PageMain> controller = Robolectric.buildActivity(PageMain.class).setup();
        PageMain main = controller.get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("GRANT PERMISSION"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker starts only after the click has been processed on the main looper, so pending
        // work is flushed before reading started activities.
        Device.idle();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The test pins the request code the result is delivered under; receiveResult below relies
        // on the picker intent to route back to it.
        assertEquals(222, picker.requestCode);

        // Still no access: the tabs stay, the picked folder is kept.
        ViewPager pager = main.findViewById(R.id.pager);
        // The adapter reference is kept for identity checks: assertSame means the tabs were left
        // alone, assertNotSame means a new adapter was installed.
        Object tabs = pager.getAdapter();
        // The picker's initial URI is echoed back as the chosen folder, so the persisted grant can
        // be compared with it.
        Uri picked = picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        Intent data = new Intent().setData(picked).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, data);
        assertSame(tabs, pager.getAdapter());
        // The grant is persisted even while the folder still cannot be read, so the first
        // persisted entry is the picked URI.
        assertEquals(picked, main.getContentResolver().getPersistedUriPermissions().get(0).getUri());

        Device.storageDocuments();
        // Only after storageDocuments does the very same result lead to a fresh adapter.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, data);
        assertNotSame(tabs, pager.getAdapter());
    }
}
