/*
 * A ViewPager adapter that shows one page per media entry, with a thumbnail and a play button that
 * swaps in a VideoView. It has two backing lists: MediaItem URIs when
 * fileHelper.isAndroid11OrHigher() is true and Files otherwise. Each constructor fills only one
 * list, so the constructor the caller picks must match that check. getCount, instantiateItem,
 * playback and setPrimaryItem all pick the list with the same check. The videoView field tracks
 * the last page whose play button was pressed, and destroyItem uses it to release keep-screen-on.
 */
package app.gallery;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gb.statussave.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;

public final class MediaPagerAdapter extends PagerAdapter {
    /**
     * Used only when the Android 11 check is true; it stays an empty list when the File
     * constructor is used.
     */
    public ArrayList<MediaItem> items = new ArrayList<>();
    public Activity act;
    public VideoView videoView;
    public StatusHelper fileHelper;
    /**
     * Used only when the Android 11 check is false; it stays an empty list when the MediaItem
     * constructor is used.
     */
    public ArrayList<File> files = new ArrayList<>();


    public MediaPagerAdapter(ArrayList<MediaItem> items, Activity act, int position) {
        this.items = items;
        this.act = act;
        this.fileHelper = new StatusHelper();

    }

    public MediaPagerAdapter(ArrayList<java.io.File> files, Activity act) {
        this.files = files;
        this.act = act;
        this.fileHelper = new StatusHelper();
    }

    @Override
    public int getCount() {
        // Counts whichever list the check picks; if the other constructor was used, that list is
        // the empty default and the pager shows no pages.
        return (fileHelper.isAndroid11OrHigher() ? this.items : this.files).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, because instantiateItem returns the inflated view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
        View page = (View) object;
        // Each page has its own VideoView, found by id inside the page being destroyed.
        VideoView pageVideo = page.findViewById(R.id.videoView11);
        // Only the destroyed page's video stops; a page still attached keeps playing. The screen
        // may turn off again once the playing video is gone.
        if (pageVideo == videoView) act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            // Any exception from pausing is ignored, and the page is then reset to its thumbnail
            // state.
            pageVideo.pause();
        } catch (Exception e) {
        }
        pageVideo.setVisibility(View.GONE);
        page.findViewById(R.id.photo1).setVisibility(View.VISIBLE);
        page.findViewById(R.id.imageViewPlay).setVisibility(View.VISIBLE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching; the page is added to the pager by hand below.
        View itemView = LayoutInflater.from(act).inflate(R.layout.activity_adapter_video, container, false);
        final PhotoView photoView = (PhotoView) itemView.findViewById(R.id.photo1);
        final ImageView playButton = (ImageView) itemView.findViewById(R.id.imageViewPlay);

        if (fileHelper.isAndroid11OrHigher()) {
            // On Android 11 and up the thumbnail loads from the entry's URI; otherwise it loads
            // from the file path.
            Glide.with(act).load(this.items.get(position).uri).into(photoView);
        } else {
            Glide.with(act).load(Uri.fromFile(new File(files.get(position).getAbsolutePath()))).into(photoView);
        }

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Assigned on every click, so the field always points at the most recently started
                // page's video.
                videoView = (VideoView) itemView.findViewById(R.id.videoView11);
                videoView.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                MediaController mediaController = new MediaController(act);
                mediaController.setAnchorView(videoView);
                // Chosen with the same check as the thumbnail, so the video comes from the same
                // list.
                Uri video = fileHelper.isAndroid11OrHigher() ? items.get(position).uri : Uri.fromFile(files.get(position));
                videoView.setMediaController(mediaController);
                videoView.setVideoURI(video);
                videoView.requestFocus();
                videoView.start();
                // When playback finishes, the screen may turn off again.
                videoView.setOnCompletionListener(mp -> act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
                // Keeps the screen on while the video plays.
                act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });

        ((ViewPager) container).addView(itemView, 0);
        // The view is returned as the page key that isViewFromObject compares against.
        return itemView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The title names the page shown; pages built beside it do not change it. This cast
        // throws ClassCastException unless the host activity is an AppCompatActivity, and it sits
        // outside the try.
        AppCompatActivity mainActivity = (AppCompatActivity) act;
        // Any exception from passing the name to the activity is swallowed.
        try {
            if (fileHelper.isAndroid11OrHigher()) {
                mainActivity.getSupportActionBar().setTitle(items.get(position).name);
            } else {
                mainActivity.getSupportActionBar().setTitle(files.get(position).getName());
            }
        } catch (Exception e) {
        }
    }
}
