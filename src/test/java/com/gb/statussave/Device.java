/*
 * Test support that sets up what the device provides and drives the app's screens the way a user
 * or the system would. boot must run first in every test: it clears StatusHelper's static ads and
 * FileProvider's cache, installs the com.whatsapp package, registers the documents provider and
 * the lifecycle initializer, and makes AsyncTask work run inline. The file helpers write real
 * files under the emulated external storage with chosen times of change; tab, grid, item and
 * pullToRefresh reach into the pager, its fragments and their lists; nextStarted, provided and
 * belowAndroid11 observe results or change the reported SDK.
 */
package com.gb.statussave;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.function.ThrowingRunnable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import app.gallery.StatusHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * The device's part: what Android and the phone supply to the app.
 */
public final class Device {
    /**
     * Status folder below external storage; statuses() creates it on demand.
     */
    public static final String STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    /** com.whatsapp installed, the storage documents provider and the process lifecycle started. */
    public static void boot() {
        // A new process holds no ads yet.
        StatusHelper.splashInterstitialAd = StatusHelper.interstitialAd = StatusHelper.firstInterstitialAd = null;
        // FileProvider caches its path strategy per authority in this static map; clearing it
        // makes provided() resolve against this test's storage.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        installWhatsApp();
        storageDocuments();
        // Creates the provider that initializes the process lifecycle owner, under the authority
        // the app uses.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.gb.statussave.lifecycle-process");
        // Background work of AsyncTask runs where it is started; its results still go through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * The cast only holds while Robolectric builds the app's own application class.
     */
    public static PageApp app() {
        return (PageApp) RuntimeEnvironment.getApplication();
    }

    /**
     * Registers a bare PackageInfo so package manager lookups for com.whatsapp find it; it
     * declares no activities.
     */
    public static void installWhatsApp() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
    }

    public static void storageDocuments() {
        // ExternalStorageDocuments then answers content Uris of that authority.
        Robolectric.setupContentProvider(ExternalStorageDocuments.class, ExternalStorageDocuments.AUTHORITY);
    }

    /** A status file with the given content and time of change, in seconds. */
    public static File status(String name, String content, long modifiedSeconds) throws IOException {
        // Any existing file with the same name is overwritten.
        File file = new File(statuses(), name);
        Files.write(file.toPath(), content.getBytes());
        // Seconds become milliseconds: 2000 is stored as 2000000 ms.
        file.setLastModified(modifiedSeconds * 1000);
        return file;
    }

    /** Two images, old.jpg and the newer new.jpg, and a video, clip.mp4, between them. */
    public static void sampleStatuses() throws IOException {
        // Times of 1000, 2000 and 3000 seconds order the files old.jpg, clip.mp4, new.jpg from
        // oldest to newest.
        jpeg(statuses(), "old.jpg", 1000);
        jpeg(statuses(), "new.jpg", 3000);
        status("clip.mp4", "video bytes", 2000);
    }

    /** A real JPEG, which the image save decodes. */
    public static File jpeg(File dir, String name, long modifiedSeconds) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        // ImageIO encodes a 4 by 4 black image, so the file is a decodable JPEG.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", file);
        file.setLastModified(modifiedSeconds * 1000);
        return file;
    }

    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F tab(FragmentActivity page, int position) {
        ViewPager pager = page.findViewById(R.id.pager);
        // grid then reads this fragment's view, so getItem must return the instance that is
        // already attached.
        return (F) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    public static RecyclerView grid(Fragment fragment) {
        // A fragment without a view throws NullPointerException here.
        return fragment.getView().findViewById(R.id.recyl);
    }

    /** The item view of a grid position, as the adapter creates and binds it. */
    @SuppressWarnings("unchecked")
    public static View item(RecyclerView grid, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = grid.getAdapter();
        // The view type passed is always 0.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(grid, 0);
        // Binding attaches whatever the adapter sets for that position, such as click listeners,
        // to the returned view.
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Pulls to refresh: the listener the fragment registered on its refresh layout. */
    public static void pullToRefresh(Fragment fragment) {
        SwipeRefreshLayout layout = fragment.getView().findViewById(R.id.refresh_pull);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        // Idling lets the work the refresh posted to the main looper finish before the caller
        // checks.
        idle();
    }

    public static File statuses() {
        // mkdirs also creates missing parents and does nothing when the folder exists.
        File dir = new File(Environment.getExternalStorageDirectory(), STATUSES);
        dir.mkdirs();
        return dir;
    }

    public static File savedFolder() {
        // Only builds the path; the folder is neither created nor checked.
        return new File(Environment.getExternalStorageDirectory(), "DCIM/GB Status save/Image and Video");
    }

    /** Copies every file of the folder into the status folder, keeping their order of change. */
    public static void copyStatuses(File from) throws IOException {
        File[] files = from.listFiles();
        // listFiles returns null when from is not a readable folder.
        if (files == null) throw new IOException("not a folder: " + from);
        for (File f : files) {
            // Subfolders are skipped; only plain files are copied, flat.
            if (f.isFile()) {
                File to = new File(statuses(), f.getName());
                // Files.copy throws FileAlreadyExistsException if a file of that name is already
                // in the status folder.
                Files.copy(f.toPath(), to.toPath());
                // Files.copy without options need not keep the time of change, so it is taken from
                // the source.
                to.setLastModified(f.lastModified());
            }
        }
    }

    /** Lets the main looper run, in steps of 100 ms up to a minute, until the activity starts another. */
    public static Intent nextStarted(Activity from) {
        // 600 steps of 100 ms make one minute of looper time, not wall time.
        for (int i = 0; i < 600; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            // Checking before idling returns an activity that is already started at once.
            if (next != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Null after a minute of looper time without a start.
        return null;
    }

    /** What a receiving app can open: the file's content Uri from the app's provider. */
    public static Uri provided(File file) {
        // The Uri is built independently of the app's code, giving the expected value to compare
        // with.
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.gb.statussave.provider", file);
    }

    /**
     * Runs the step as a device below Android 11 (API 29) would. The step closes the screens it builds:
     * back on Android 15 a pager left open would count the other list.
     */
    public static void belowAndroid11(ThrowingRunnable step) throws Throwable {
        // Saved so the finally block restores the real value even when the step throws.
        int sdk = Build.VERSION.SDK_INT;
        // Reflection rewrites the static final field, so code reading SDK_INT during the step sees
        // Q.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            step.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    public static void idle() {
        // Runs every main-looper task that is due now; delayed tasks wait for their time.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
