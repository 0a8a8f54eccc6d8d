package com.gb.statussave;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The device's part: what Android and the phone supply to the app.
 */
public final class Device {
    public static final String STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    /** com.whatsapp installed, the storage documents provider and the process lifecycle started. */
    public static void boot() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        Robolectric.setupContentProvider(ExternalStorageDocuments.class, ExternalStorageDocuments.AUTHORITY);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.gb.statussave.lifecycle-process");
        // Background work of AsyncTask runs where it is started; its results still go through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static File statuses() {
        File dir = new File(Environment.getExternalStorageDirectory(), STATUSES);
        dir.mkdirs();
        return dir;
    }

    public static File savedFolder() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/GB Status save/Image and Video");
    }

    /** Copies every file of the folder into the status folder, keeping their order of change. */
    public static void copyStatuses(File from) throws IOException {
        File[] files = from.listFiles();
        if (files == null) throw new IOException("not a folder: " + from);
        for (File f : files) {
            if (f.isFile()) {
                File to = new File(statuses(), f.getName());
                Files.copy(f.toPath(), to.toPath());
                to.setLastModified(f.lastModified());
            }
        }
    }

    /** Lets the main looper run, in steps of 100 ms up to a minute, until the activity starts another. */
    public static Intent nextStarted(Activity from) {
        for (int i = 0; i < 600; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
