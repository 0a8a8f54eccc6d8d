/*
 * Gathers static helpers that the screens call to show native ads, check access to the status
 * folder, list media, save copies and share. Status listing works through a document tree uri.
 * hasStatusAccess tests whether that tree can be read and, when asked, shows a dialog whose button
 * opens the folder picker through GrantPermissionListener. loadStatusFiles then queries the tree's
 * children and returns MediaItem entries sorted newest first. Saved copies go into one fixed DCIM
 * folder, either by re-encoding an image read from a content uri or by a byte-for-byte file copy.
 * The preferences file shared_status_save holds the NIGHT_MODE flag and the ads_is_show flag that
 * decides whether showAdThenStart puts the first interstitial ad before the next screen.
 */
package app.gallery;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import com.gb.statussave.R;
import com.gb.statussave.ViewP;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import x3.b3_2;
import x3.c3_2;
import x3.g0_2;
import x3.j_2;
import x3.n_2;
import x3.p;
import x3.t3_2;

import y4.aw;
import y4.et;
import y4.k20;

/**
 * Static helpers shared by the screens: ad loading, access to the status folder, listing and
 * saving media, and sharing. The static ad fields are set elsewhere and read by
 * showAdThenStart.
 */
public final class StatusHelper {

    public static a4.a_2 interstitialAd ;

    /**
     * Read by showAdThenStart only while ads_is_show is false; a null value there makes it start
     * the activity at once.
     */
    public static a4.a_2 firstInterstitialAd ;

    public static a4.a_2 splashInterstitialAd ;

    /**
     * Fills nativeTemplateView in the activity's current layout with a native ad for adsID, styled
     * from the theme. The title color and page background are resolved first and handed to
     * TemplateStyler, and NativeAdHolder receives the template and activity. Call it only after
     * the content view containing that id is set, otherwise template is null.
     */
    public static void loadNativeAd(Activity activity,String adsID){
        // Instantiate a TemplateView from the XML.
        TemplateView template = activity.findViewById(R.id.nativeTemplateView);
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, references are followed, so data holds the final color value
        // rather than a resource id.
        activity.getTheme().resolveAttribute(R.attr.color_title, typedValue, true);
        int colorTitle = typedValue.data;

        TypedValue typedValue_pageBackGround = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.color_background_page, typedValue_pageBackGround, true);
        int backGroundColor = typedValue_pageBackGround.data;

        final ColorDrawable cd = new ColorDrawable(backGroundColor);
        n_2 client = p.f.b;
        g0_2 builder = (g0_2) new j_2(client, activity, adsID, new et()).d(activity, false);
        TemplateStyler styler = new TemplateStyler(colorTitle,cd,template);
        // Each registration step catches RemoteException on its own, so a failure here is passed
        // to k20.h and the later steps still run.
        try {
            builder.y0(new aw(styler));
        } catch (RemoteException e) {
            k20.h("Failed to add google native ad listener", e);
        }
        NativeAdHolder adHolder = new NativeAdHolder(template,activity);
        try {
            builder.U1(new t3_2(adHolder));
        } catch (RemoteException e) {
            k20.h("Failed to set AdListener.", e);
        }
        q3.d_2 adLoader;
        // If building the loader throws, a fallback loader built from b3_2 is used instead, so the
        // a call below always has a loader to run on.
        try {
            adLoader = new q3.d_2(activity, builder.b());
        } catch (RemoteException e) {
            k20.e("Failed to build AdLoader.", e);
            adLoader = new q3.d_2(activity, new b3_2(new c3_2()));
        }
        // Issues the load with a request built from a default q3.e_2.a_2; nothing here waits for
        // its result.
        adLoader.a(new q3.e_2(new q3.e_2.a_2()));
    }

    /**
     * Same flow as loadNativeAd, but for nativeTemplateViewSmall. Keep the two methods in step when changing either.
     */
    public static void loadSmallNativeAd(Activity activity,String adsID){
        // Instantiate a TemplateView from the XML.
        TemplateView template = activity.findViewById(R.id.nativeTemplateViewSmall);
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.color_title, typedValue, true);
        int colorTitle = typedValue.data;

        TypedValue typedValue_pageBackGround = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.color_background_page, typedValue_pageBackGround, true);
        int backGroundColor = typedValue_pageBackGround.data;

        final ColorDrawable cd = new ColorDrawable(backGroundColor);
        n_2 client = p.f.b;
        g0_2 builder = (g0_2) new j_2(client, activity, adsID, new et()).d(activity, false);
        // Uses the same theme attributes as loadNativeAd, so the small and large templates get
        // identical colors.
        TemplateStyler binder = new TemplateStyler(colorTitle,cd,template);
        try {
            builder.y0(new aw(binder));
        } catch (RemoteException e) {
            k20.h("Failed to add google native ad listener", e);
        }
        NativeAdHolder adListener = new NativeAdHolder(template,activity);
        try {
            builder.U1(new t3_2(adListener));
        } catch (RemoteException e) {
            k20.h("Failed to set AdListener.", e);
        }
        q3.d_2 adLoader;
        try {
            adLoader = new q3.d_2(activity, builder.b());
        } catch (RemoteException e) {
            k20.e("Failed to build AdLoader.", e);
            // The fallback mirrors loadNativeAd, so the a call below never runs on a null loader.
            adLoader = new q3.d_2(activity, new b3_2(new c3_2()));
        }
        adLoader.a(new q3.e_2(new q3.e_2.a_2()));
    }


    /**
     * The newer folder path is checked first, then the legacy one. If neither folder exists, this
     * returns true. Access is false when statusFolder.canRead() returns false or throws.
     */
    public static boolean hasStatusAccess(Activity activity,int from) {
        // from == 1: show the grant-permission dialog when the folder can't be accessed
        Uri uri;
        // Existence is tested with a plain File path, while access is tested through the tree uri
        // below; both refer to the same folder.
        File file = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
        if (file.exists()) {
            // The decrypted string is parsed as the tree uri for this folder; loadStatusFiles
            // decrypts the same value for the same path.
            uri = Uri.parse(ViewP.decrypt("CgKfT9bQqTVteCo2RUM+HCNgV+tY2OJ5yNuIydbqBuF9mPXabNc5ZP/04+BUoGPm6jnvMllSmNP2XPwa3eN/A9XN84GG3zjcIQ2f1gZ9zbwHYchNmvc1l9h6p6C8JCnGk5GWFR8+pZVa495tx8ffFWmTZK1dmqVNFFvcUTGSQygclmrjOj5FsniubJRf4W6Tny8zS1nKir3PyGET9KnvRFHyRUBifDKzJcxgwMmT3lLf0vjdMJnE9bKmgYtQw31MWgvD22bKqBsnG1MVm07QgA=="));
            DocumentFile statusFolder = DocumentFile.fromTreeUri(activity, uri);

            try {
                // canRead on a tree DocumentFile fails while the app holds no read permission for
                // this tree uri.
                if (!statusFolder.canRead()) {
                    // The dialog's picker starts at statusFolder.getUri(), so the user lands in
                    // the folder that needs the grant.
                    if(from==1) showGrantPermissionDialog(activity, statusFolder.getUri());
                    return false;
                }
                return true;
            } catch (Exception e) {
                if(from==1) showGrantPermissionDialog(activity, statusFolder.getUri());
                return false;
            }
        }

        // This legacy location is checked only when the newer folder is absent; if both exist, the
        // newer one alone decides the result.
        File file2 = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses/");
        if (file2.exists()) {
            uri = Uri.parse(ViewP.decrypt("CgKfT9bQqTVteCo2RUM+HCNgV+tY2OJ5yNuIydbqBuF9mPXabNc5ZP/04+BUoGPmcaCVo0v3xkMIKMtZlHkpCbC8x+d+h0O2fswcYpsohAarw+3sop1emj+58o8SFOSe132TsAfwnGEuQqgXncBOHmNUyPZOohwz24jmJG+d6X1xwk7kboHbe3zcrFUUNbBP"));
            DocumentFile statusFolder = DocumentFile.fromTreeUri(activity, uri);

            try {
                if (!statusFolder.canRead()) {
                    if(from==1) showGrantPermissionDialog(activity, statusFolder.getUri());
                    return false;
                }
                return true;
            } catch (Exception e) {
                if(from==1) showGrantPermissionDialog(activity, statusFolder.getUri());
                return false;
            }
        }

        // No status folder counts as access, so callers go on; loadStatusFiles then returns null
        // for this same case.
        return true;
    }

    /**
     * Lists the media in the status tree as MediaItem objects. When doesVideoListRequired is true
     * it keeps names ending in .mp4; otherwise it keeps every other file that is neither a
     * directory nor .nomedia. Any exception ends the listing with null rather than an empty list,
     * so callers must handle null. That includes a missing folder, where statusFolder stays null,
     * and a null cursor. Example: given a.jpg, b.mp4 and .nomedia, false yields [a.jpg] and true
     * yields [b.mp4].
     */
    public static ArrayList loadStatusFiles(FragmentActivity context, boolean doesVideoListRequired) {

        try {
            Uri uri;
            DocumentFile statusFolder = null;
            // Picks the folder in the same order as hasStatusAccess, newer path first.
            File file = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");

            if (file.exists()) {
                uri = Uri.parse(ViewP.decrypt("CgKfT9bQqTVteCo2RUM+HCNgV+tY2OJ5yNuIydbqBuF9mPXabNc5ZP/04+BUoGPm6jnvMllSmNP2XPwa3eN/A9XN84GG3zjcIQ2f1gZ9zbwHYchNmvc1l9h6p6C8JCnGk5GWFR8+pZVa495tx8ffFWmTZK1dmqVNFFvcUTGSQygclmrjOj5FsniubJRf4W6Tny8zS1nKir3PyGET9KnvRFHyRUBifDKzJcxgwMmT3lLf0vjdMJnE9bKmgYtQw31MWgvD22bKqBsnG1MVm07QgA=="));
                statusFolder = DocumentFile.fromTreeUri(context, uri);
            } else {
                File file2 = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses");
                if (file2.exists()) {
                    uri = Uri.parse(ViewP.decrypt("CgKfT9bQqTVteCo2RUM+HCNgV+tY2OJ5yNuIydbqBuF9mPXabNc5ZP/04+BUoGPmcaCVo0v3xkMIKMtZlHkpCbC8x+d+h0O2fswcYpsohAarw+3sop1emj+58o8SFOSe132TsAfwnGEuQqgXncBOHmNUyPZOohwz24jmJG+d6X1xwk7kboHbe3zcrFUUNbBP"));
                    statusFolder = DocumentFile.fromTreeUri(context, uri);
                }
            }

            ArrayList<MediaItem> files = new ArrayList<>();

            ContentResolver contentResolver = context.getContentResolver();
            // Both this uri and the per-item uris are derived from the tree uri held in
            // statusFolder.getUri().
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(statusFolder.getUri(), DocumentsContract.getTreeDocumentId(statusFolder.getUri()));
            Log.w("curserrr",  childrenUri.getPath() + "   " + statusFolder.getUri().getPath() + ">>>" + DocumentsContract.getTreeDocumentId(statusFolder.getUri()));


            // The provider is asked to sort by last-modified descending, but the list is sorted
            // again after filtering. The final order therefore holds even if the provider ignores
            // this sort.
            Cursor c = contentResolver.query(childrenUri, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_MIME_TYPE, DocumentsContract.Document.COLUMN_LAST_MODIFIED}, null, null, DocumentsContract.Document.COLUMN_LAST_MODIFIED + " desc");
            try {
                while (c.moveToNext()) {
                    String docId = c.getString(0);
                    String name = c.getString(1);
                    String mime = c.getString(2);
                    // The timestamp is read as a string and parsed, so a null or non-numeric value
                    // throws and the whole listing returns null.
                    long date = Long.parseLong(c.getString(3));
                    Log.d("curserrr", "docId: " + docId + ", name: " + name + ", mime: " + mime + ", date: " + c.getString(3));
                    // The per-item uri is built from the tree id plus '/' and the display name,
                    // not from docId. It therefore depends on document ids in this tree having the
                    // form treeId/name.
                    Uri documentSpaces = DocumentsContract.buildDocumentUriUsingTree(statusFolder.getUri(), DocumentsContract.getTreeDocumentId(statusFolder.getUri()) + '/' + name);
                    if (mime.contains("/directory")) {
                        // sub-directories are skipped
                        continue;
                    } else {
                        // videos only, or everything except videos; ".nomedia" is always skipped
                        if(doesVideoListRequired){
                            if (name.endsWith(".mp4") && !name.endsWith(".nomedia")) {
                                Log.d("curserrr_f", "docId: " + docId + ", name: " + name + ", mime: " + name + ", date: " + date);
                                // A second uri is built on top of documentSpaces with the same
                                // name appended, and this is the uri the MediaItem receives.
                                Uri openDocumentUri = DocumentsContract.buildDocumentUriUsingTree(documentSpaces, DocumentsContract.getTreeDocumentId(documentSpaces) + '/' + name);

                                files.add(new MediaItem(name, date,openDocumentUri));
                            }
                        }else{
                            // Anything not ending in .mp4 lands here, whatever its mime type, so
                            // non-image files also appear in the non-video list.
                            if (!name.endsWith(".mp4") && !name.endsWith(".nomedia")) {
                                Log.d("curserrr_f", "docId: " + docId + ", name: " + name + ", mime: " + name + ", date: " + date);
                                Uri openDocumentUri = DocumentsContract.buildDocumentUriUsingTree(documentSpaces, DocumentsContract.getTreeDocumentId(documentSpaces) + '/' + name);

                                files.add(new MediaItem(name, date,openDocumentUri));
                            }
                        }

                    }
                }
            } finally {
                // Closed in finally so the cursor is released even when reading a row throws.
                c.close();
            }
            // NewestFirstComparator orders by MediaItem.lastModified, newest first.
            Collections.sort(files, new NewestFirstComparator());

            return files;
        } catch (Exception e) {
            return null;
        }
    }





    /**
     * True when SDK_INT is above Q (API 29), that is API 30 and up; Build.VERSION is a static
     * field, so the catch has nothing to trap in practice.
     */
    public static boolean isAndroid11OrHigher() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * API 33 and above return true without any check. From M up to 32, both WRITE and READ
     * external storage must be granted. Below M permissions are granted at install time, so the
     * last branch yields true.
     */
    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Verify that the storage permissions are granted to this app.
            return (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED)
                    && (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED);
        } else {
            return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
        }
    }


    /**
     * Creates the same folder that saveImage and copyFile write into, including any missing
     * parents.
     */
    public static void createSaveDirectory() {
        if (!new File(Environment.getExternalStorageDirectory() + "/DCIM/GB Status save/Image and Video/").exists()) {
            new File(Environment.getExternalStorageDirectory() + "/DCIM/GB Status save/Image and Video/").mkdirs();
        }
    }

    /**
     * Sends a local file to the com.whatsapp package through the FileProvider authority
     * packageName + ".provider". The file must lie under a path that provider serves, otherwise
     * getUriForFile throws before the try block is reached.
     */
    public static void shareFileWithWhatsApp(Activity activity,File file) {

        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);

        try {
            // The ACTION_MAIN set here is replaced by ACTION_SEND on the next line.
            Intent share = new Intent(Intent.ACTION_MAIN);
            share.setAction(Intent.ACTION_SEND);
            share.setPackage("com.whatsapp");

            share.setType("application/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // If no matching activity exists, startActivity throws and the error is only logged,
            // with no message shown to the user.
            activity.startActivity(share);
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }


    /**
     * Works like shareFileWithWhatsApp, but puts the MediaItem's uri into the intent directly,
     * without going through FileProvider.
     */
    public static void shareStatusWithWhatsApp(Activity activity, MediaItem mediaItem) {

        try {
            Intent share = new Intent(Intent.ACTION_MAIN);
            share.setAction(Intent.ACTION_SEND);
            share.setPackage("com.whatsapp");

            share.setType("application/*");
            share.putExtra(Intent.EXTRA_STREAM, mediaItem.uri);
            activity.startActivity(share);
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }

    /**
     * Returns the non-directory files in dirPath, newest first, whose names end neither in .mp4
     * nor in .nomedia. A missing or unreadable directory makes listFiles return null, which yields
     * an empty list.
     */
    public static ArrayList listImageFiles(File dirPath) {
        ArrayList fileList = new ArrayList();
        File[] f = dirPath.listFiles();
        if (f != null) {
            // Returns -1 when f1 is newer, so a larger lastModified sorts first; e.g. times 300,
            // 100 and 200 sort to 300, 200, 100.
            Arrays.sort(f, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {

                    if (f1.lastModified() > f2.lastModified()) {
                        return -1;
                    } else if (f1.lastModified() < f2.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }


                }
            });

            for (File file : f) {
                if (!file.isDirectory()) {
                    if (!file.toString().endsWith(".mp4") && !file.toString().endsWith(".mp4") && !file.toString().endsWith(".nomedia")) {
                        fileList.add(file);
                        Log.w("pathhhhhh", file.getAbsolutePath());
                    }
                }
            }

        }

        return fileList;
    }


    /**
     * Counterpart to listImageFiles that keeps only .mp4 files, in the same newest-first order; a
     * null from listFiles also gives an empty list.
     */
    public static ArrayList listVideoFiles(File dirPath) {
        ArrayList fileList = new ArrayList();
        File[] f = dirPath.listFiles();
        if (f != null) {
            Arrays.sort(f, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {

                    if (f1.lastModified() > f2.lastModified()) {
                        return -1;
                    } else if (f1.lastModified() < f2.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }


                }
            });

            for (File file : f) {
                if (!file.isDirectory()) {
                    if (file.toString().endsWith(".mp4") && file.toString().endsWith(".mp4")) {
                        fileList.add(file);
                    }
                }
            }

        }

        return fileList;
    }


    /**
     * Passes MobileAds.a a v3.b_2 callback whose a method does nothing, so no work follows it
     * here.
     */
    public static void initMobileAds(Activity activity) {
        MobileAds.a(activity, new v3.b_2() {
            @Override
            public void a() {
            }
        });
    }




    /**
     * Reads NIGHT_MODE from shared_status_save, the same file that holds ads_is_show; it is false
     * until something stores true.
     */
    public static boolean isNightMode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("shared_status_save", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("NIGHT_MODE", false);
    }

    /**
     * Decodes the MediaItem's uri into a Bitmap and writes it as PNG into the save folder under
     * the item's own name. An existing file with that name is overwritten. The bytes are PNG
     * whatever extension the name carries. A failure to read or to write shows the same error
     * toast.
     */
    public static void saveImage(Activity activity, MediaItem media) {

            try {
                File saveDirectory = new File(Environment.getExternalStorageDirectory() + "/DCIM/GB Status save/Image and Video/");
                if (!saveDirectory.exists()) {
                    saveDirectory.mkdirs();
                }

                // getBitmap loads the whole image into memory and throws IOException when the uri
                // can't be opened; the outer catch handles that.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), media.uri);

                Log.w("Uri-:::", saveDirectory.getPath() + "  ok");

                File file = new File(saveDirectory, media.name);

                try {

                    if (!file.exists()) {
                        if (!file.createNewFile()) {
                            throw new IOException("Cant able to create file");
                        }
                    }
                    OutputStream fOut = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    // The success toast is shown before fOut.close(), so if close throws, the
                    // error toast follows it.
                    Toast.makeText(activity, "saved in: " + saveDirectory.toString(), Toast.LENGTH_LONG).show();
                    fOut.close();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Error Please wait and try again", Toast.LENGTH_LONG).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Error Please wait and try again", Toast.LENGTH_LONG).show();
            }


    }

    /**
     * Copies a local file byte for byte into the save folder under its own name. The folder is
     * created if needed, and any existing file with that name is truncated by FileOutputStream.
     */
    public static void copyFile(Activity activity, File source) {


            try {
                File destination = new File(Environment.getExternalStorageDirectory() + "/DCIM/GB Status save/Image and Video/" + source.getName());
                if (!destination.getParentFile().exists()) destination.getParentFile().mkdirs();
                if (!destination.exists()) {
                    destination.createNewFile();
                }
                FileChannel src = null;
                FileChannel dst = null;
                try {
                    src = new FileInputStream(source).getChannel();
                    dst = new FileOutputStream(destination).getChannel();
                    // transferFrom writes up to src.size() bytes, starting at position 0 of the
                    // destination.
                    dst.transferFrom(src, 0, src.size());
                    Toast.makeText(activity, "saved in: " + destination.toString(), Toast.LENGTH_LONG).show();

                } finally {
                    // Both channels are closed in finally, so the handles are released even when
                    // the transfer throws; the IOException then reaches the outer catch and its
                    // toast.
                    if (src != null) {
                        src.close();
                    }
                    if (dst != null) {
                        dst.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Error Please wait and try again", Toast.LENGTH_LONG).show();
            }


    }

    public static void shareFileChooser(Activity activity,File file) {

        Intent share = new Intent(Intent.ACTION_SEND);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        share.setType("*/*");

        share.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(share, "Share using"));

    }

    /**
     * Chooser variant for a MediaItem that puts its uri into the intent without FileProvider; like
     * shareFileChooser, it catches nothing.
     */
    public static void shareStatusChooser(Activity activity, MediaItem mediaItem) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");

        share.putExtra(Intent.EXTRA_STREAM, mediaItem.uri);
        activity.startActivity(Intent.createChooser(share, "Share using"));

    }



    /**
     * Builds the dialog that leads to the folder picker. The positive button's
     * GrantPermissionListener opens the picker at uri2, and the negative button is handled by
     * DismissDialogListener.
     */
    public static void showGrantPermissionDialog(Activity activity, final Uri uri2) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .create();
        // Together with setCancelable(false), this blocks dismissal by back press or outside tap,
        // so the user has to pick one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage("With Android version 11 or higher, if you want to download and share story,\nYou must GRANT PERMISSION to the folder .Statuses(WhatsApp-->Media-->.Statuses), " +
                "Please press 'GRANT PERMISSION' and Press 'USE THIS FOLDER'");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "GRANT PERMISSION", new GrantPermissionListener(uri2, activity));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DismissDialogListener());
        dialog.show();
    }

    /**
     * Starts intent, putting the first interstitial ad in front of it until ads_is_show is stored
     * as true. When the flag is true, the activity starts directly with the bundle. When the flag
     * is false and no ad is set, it starts at once. When the flag is false and an ad is set,
     * e(activity) is called and the start is left to the callback.
     */
    public static void showAdThenStart(Activity activity, Intent intent, Bundle bundle) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("shared_status_save", Context.MODE_PRIVATE);
        boolean isShowedTime = sharedPreferences.getBoolean("ads_is_show", false);
        if (!isShowedTime) {
            a4.a_2 interstitialAd = StatusHelper.firstInterstitialAd;
            if (interstitialAd != null) {
                interstitialAd.e(activity);
                // In this callback both l and g start the target activity with the bundle and
                // swallow any failure, while m does nothing. o commits ads_is_show as true, so
                // once o has run, later calls take the direct path.
                StatusHelper.firstInterstitialAd.c(new androidx.activity.result.c_2() {
                    @Override
                    public void l(q3.a_2 loadAdError) {
                        try {
                            activity.startActivity(intent, bundle);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void m() {
                    }

                    @Override
                    public void g() {
                        try {
                            activity.startActivity(intent, bundle);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void o() {
                        // commit writes synchronously, so the flag is stored before this callback
                        // returns.
                        sharedPreferences.edit().putBoolean("ads_is_show", true).commit();

                    }
                });
            } else {
                // This path passes no bundle, unlike the other two starts.
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent, bundle);
        }

    }



}
