/*
 * Plays one video whose display name and location arrive as intent extras, and offers save, repost
 * and share actions for it from the options menu. onCreate applies the theme, titles the action
 * bar with the name, starts playback with a media controller and keeps the screen on; onResume
 * reloads the same URI. The location extra is read as a content URI string on Android 11 or higher
 * and as a plain file path below that, and every action branches the same way. Saving copies the
 * bytes into a fixed folder under external storage, and fileInDir keeps the target file inside
 * that folder.
 */
package com.gb.statussave;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

import app.gallery.StatusHelper;

import androidx.appcompat.app.AppCompatActivity;

public class FullVideo extends AppCompatActivity {

    public VideoView videoView;
    public StatusHelper statusHelper;
    public FullVideo activity;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statusHelper = new StatusHelper();
        int mycolor = StatusHelper.isNightMode(this) ? R.style.AppTheme_Base_Night : R.style.AppTheme;
        try {
            this.setTheme(mycolor);
        } catch (Exception ignored) {
        }

        setContentView(R.layout.activity_full_video);

        activity = this;
        ActionBar actionBar = getSupportActionBar();
        Intent dataintent = getIntent();
        Bundle bundle = dataintent.getExtras();
        // The launching intent must carry extras with name_video and uri_video; the name becomes
        // the title here and later the saved file's name.
        String name = bundle.getString("name_video");

        actionBar.setTitle(name);
        actionBar.setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        videoView = (VideoView) findViewById(R.id.videoView1);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);

        Bundle bundle1 = getIntent().getExtras();
        String url = bundle1.getString("uri_video");

        Uri uri = Uri.parse(url);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.start();

        // Keeps the display from sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            statusHelper.initMobileAds(this);
        } catch (Exception ignored) {
        }

        try {
            String decoded = ViewP.decrypt(ViewP.decrypt("M8SobpG8uOZDBRGw8KMNpsmN4Kiw67H7ALEtoaxW1eFT986e7hVAMywKdjuFssX23p8u7YIy5n/t5aloaorB38kRISId0VXb1fFELt/8P88="));
            statusHelper.loadSmallNativeAd(this, decoded);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public final void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_full_image_video, menu);

        return true;
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The whole handler sits in a try that catches Throwable only to pass it on through
        // rethrow; the failures that the inner blocks catch end with a toast or a log line
        // instead.
        try {

            if (item.getItemId() == android.R.id.home) {
                finish();
                return true;
            } else if (item.getItemId() == R.id.action_save) {
                // Target folder under the external storage root; mkdirs also creates any missing
                // parent folders.
                File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                        + "/DCIM/GB Status save/Image and Video/");

                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }

                // On Android 11 or higher the extra is opened as a content URI through the
                // ContentResolver and streamed in 4096-byte chunks; below that it is a file path
                // copied from channel to channel.
                if (statusHelper.isAndroid11OrHigher()) {

                    InputStream inStream = null;
                    try {

                        inStream = getContentResolver().openInputStream(Uri.parse(getIntent().getExtras().getString("uri_video")));
                        // The saved file keeps the video's display name; a name that would resolve
                        // outside the folder makes fileInDir throw FileNotFoundException, which
                        // the outer catch turns into the error toast.
                        File outFile = fileInDir(mediaStorageDir, getIntent().getExtras().getString("name_video"));

                        // try-with-resources closes the output stream; an IOException from
                        // creating or writing the file is caught by this block's own catch.
                        try (OutputStream outStream = new FileOutputStream(outFile)) {
                            byte[] buffer = new byte[1024 * 4];
                            int len;
                            while ((len = inStream.read(buffer)) != -1) {
                                outStream.write(buffer, 0, len);
                            }
                            outStream.flush();
                            Toast.makeText(activity, "saved in: " + mediaStorageDir.toString(), Toast.LENGTH_LONG).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // No partial copy stays in the folder.
                            outFile.delete();
                            Toast.makeText(activity, "Error Please wait and try again", Toast.LENGTH_LONG).show();
                        }

                    } catch (FileNotFoundException fnfe1) {
                        fnfe1.printStackTrace();
                        Toast.makeText(activity, "Error Please wait and try again", Toast.LENGTH_LONG).show();
                    } finally {
                        if (inStream != null) {
                            try {
                                inStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    try {
                        FileChannel src = null;
                        FileChannel dst = null;
                        try {
                            // Below Android 11 the same extra is a filesystem path and is opened
                            // directly; transferFrom writes from position 0 of the new file and
                            // asks for src.size() bytes.
                            src = new FileInputStream(new File(getIntent().getExtras().getString("uri_video"))).getChannel();
                            dst = new FileOutputStream(fileInDir(mediaStorageDir, getIntent().getExtras().getString("name_video"))).getChannel();
                            dst.transferFrom(src, 0, src.size());
                            Toast.makeText(activity, "saved in: " + mediaStorageDir.toString(), Toast.LENGTH_LONG).show();
                        } finally {
                            // Both channels are closed in finally even when the copy throws; a
                            // failure on close is an IOException and also ends in the error toast
                            // below.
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
                return true;
            } else if (item.getItemId() == R.id.action_repost) {
                if (statusHelper.isAndroid11OrHigher()) {
                    try {
                        // The action given to the constructor is replaced at once, so the intent
                        // sent is ACTION_SEND, limited by setPackage to the one package named
                        // here.
                        Intent waIntent = new Intent(Intent.ACTION_MAIN);
                        waIntent.setAction(Intent.ACTION_SEND);

                        waIntent.setPackage("com.whatsapp");
                        waIntent.setType("application/*");
                        waIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(getIntent().getExtras().getString("uri_video")));

                        startActivity(waIntent);

                    } catch (Exception e) {
                        // If that package is missing, startActivity throws
                        // ActivityNotFoundException, and the tap only produces a log line.
                        Log.e("exce", e.toString());
                    }
                } else {
                    // The file path is wrapped as a content URI under this FileProvider authority,
                    // and the receiving app gets that URI in EXTRA_STREAM instead of a raw path.
                    Uri uripath = FileProvider.getUriForFile(activity, "com.gb.statussave.provider" ,new File(getIntent().getExtras().getString("uri_video")));
                    try {
                        Intent waIntent = new Intent(Intent.ACTION_MAIN);
                        waIntent.setAction(Intent.ACTION_SEND);

                        waIntent.setPackage("com.whatsapp");
                        waIntent.setType("application/*");
                        waIntent.putExtra(Intent.EXTRA_STREAM, uripath);

                        startActivity(waIntent);

                    } catch (Exception e) {
                        Log.e("exce", e.toString());
                    }
                }

                return true;
            } else if (item.getItemId() == R.id.action_share) {
                Intent shareIntent;
                if (statusHelper.isAndroid11OrHigher()) {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("*/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(getIntent().getExtras().getString("uri_video")));

                } else {

                    shareIntent = new Intent(Intent.ACTION_SEND);
                    Uri imageUri = FileProvider.getUriForFile(activity, "com.gb.statussave.provider", new File(getIntent().getExtras().getString("uri_video")));

                    shareIntent.setType("*/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

                }

                startActivity(Intent.createChooser(shareIntent, "Share using"));
                return true;
            }


            return super.onOptionsItemSelected(item);
        } catch (Throwable $ex) {
            throw rethrow($ex);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Rebuilds the controller and reloads the URI from the intent on every resume, including
        // the first one right after onCreate; no start call is made here.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);

        Uri uri = Uri.parse(getIntent().getExtras().getString("uri_video"));
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(uri);
        videoView.requestFocus();

    }

    // Resolves a file name to a file directly or indirectly below the given folder
    private static File fileInDir(File dir, String name) throws FileNotFoundException {
        // The check compares canonical paths, so dot segments and symbolic links are resolved
        // first. For a name such as ../x.mp4, the canonical path leaves the folder and
        // FileNotFoundException is thrown. The trailing separator stops a sibling such as "Image
        // and Video2" from matching "Image and Video". If getCanonicalPath fails, the same
        // exception is thrown.
        File file = new File(dir, name);
        try {
            if (file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return file;
            }
        } catch (IOException ignored) {
        }
        throw new FileNotFoundException(name);
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable $ex) throws T {
        // The cast to the type parameter is unchecked and erased, so no cast happens at run time
        // and the original throwable, checked or not, propagates unchanged; callers write throw
        // rethrow(...) only so the compiler sees that branch end.
        throw (T) $ex;
    }
}
