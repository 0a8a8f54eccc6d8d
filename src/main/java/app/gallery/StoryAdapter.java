/*
 * Binds story thumbnails into grid rows in one of two modes, picked on each call by
 * StatusHelper.isAndroid11OrHigher(). MediaItem mode reads stories and selectedStories, and file
 * mode reads files and selectedFiles. Each bind attaches tap and long-press listeners to the
 * thumbnail, shows a check overlay for selected entries, loads the image with Glide, and wires the
 * save, repost and share buttons to that entry. The update methods swap in new lists and redraw
 * every row. Each constructor fills only one pair of lists, so the one used must match the mode.
 */
package app.gallery;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gb.statussave.R;

import java.io.File;
import java.util.ArrayList;

//clase adaptador de story
public final class StoryAdapter extends RecyclerView.Adapter {
    /**
     * Selection for MediaItem mode; an entry counts as selected when its name matches, not when it
     * is the same object.
     */
    public ArrayList<MediaItem> selectedStories;

    /**
     * Selection for file mode; the file-mode constructor replaces this initial list with the
     * caller's list.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    public boolean multiSelect = false;

    public ItemListener listener;

    public ArrayList<File> files;
    public Activity activity;
    public StatusHelper fileUtils;
    public ArrayList<MediaItem> stories;

    public interface ItemListener {

        void onItemClick(View view, int position);
        void onItemLongClick(int position);
    }

    /**
     * File-mode constructor. Here stories stays null, so getItemCount() reports 0 items in MediaItem mode.
     */
    public StoryAdapter(FragmentActivity activity, ArrayList<File> files, ArrayList<File> selectedFiles, boolean multiSelect, ItemListener listener) {
        // The MediaItem selection still receives an empty list in file mode.
        selectedStories = new ArrayList<>();
        this.files = files;
        this.activity = activity;
        this.selectedFiles = selectedFiles;
        this.listener = listener;
        this.multiSelect = multiSelect;
        fileUtils = new StatusHelper();
    }

    // the trailing int only tells this overload apart from the file-based one
    public StoryAdapter(FragmentActivity activity, ArrayList<MediaItem> stories, ArrayList<MediaItem> selectedStories, boolean multiSelect, ItemListener listener, int variant) {
        // files stays null here, so an adapter built this way works only while
        // isAndroid11OrHigher() returns true.
        this.stories = stories;
        this.activity = activity;
        this.selectedStories = selectedStories;
        this.listener = listener;
        this.multiSelect = multiSelect;
        fileUtils = new StatusHelper();
    }

    @Override

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated without attaching it to the parent; RecyclerView attaches it itself.
        return new StoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_story, viewGroup, false));
    }

    @Override

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
        // Listeners are rebuilt on every bind, because the position they capture changes when a
        // holder is recycled.
        storyViewHolder.thumbnail.setOnClickListener(new ItemClickListener(this, position));
        storyViewHolder.thumbnail.setOnLongClickListener(new ItemLongClickListener(this, position));
        // i works as a 0/1 flag and becomes 1 once the bound entry's name matches any selected
        // entry.
        int i=0;
        if (StatusHelper.isAndroid11OrHigher())  {
            MediaItem item = stories.get(position);
            // Example: if selectedStories holds an item named "x.jpg", binding another item named
            // "x.jpg" sets i to 1 and shows both check views. The loop stops at the first match.
            if (selectedStories != null && selectedStories.size() > 0) {
                for (int f = 0; f < selectedStories.size(); f++) {
                    if (selectedStories.get(f).name.equals(item.name)) {
                        i=1;
                        break;
                    }
                }
            }         View checkLayout = storyViewHolder.checkLayout;
            // Both views are set in each branch, because a recycled holder may still show the
            // check from an earlier row.
            if (i != 0) {
                checkLayout.setVisibility(View.VISIBLE);
                storyViewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                checkLayout.setVisibility(View.GONE);
                storyViewHolder.checkIcon.setVisibility(View.GONE);
            }

            Glide.with(activity)
                    .load(item.uri)
                    .into(storyViewHolder.thumbnail);

            // The save, repost and share listeners each get this adapter and the MediaItem bound
            // to this row.
            storyViewHolder.saveButton.setOnClickListener(new SaveMediaListener(this, item));
            storyViewHolder.repostButton.setOnClickListener(new RepostMediaListener(this, item));
            storyViewHolder.shareButton.setOnClickListener(new ShareMediaListener(this, item));
        } else {
            // Positions index files, which must be the same list that getItemCount() counted.
            File storyImageFile = files.get(position);
            if (selectedFiles != null && selectedFiles.size() > 0) {
                for (int f = 0; f < selectedFiles.size(); f++) {
                    if (selectedFiles.get(f).getName().equals(storyImageFile.getName())) {
                        i=1;
                        break;
                    }
                }
            }         View checkLayout = storyViewHolder.checkLayout;
            if (i != 0) {
                checkLayout.setVisibility(View.VISIBLE);
                storyViewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                checkLayout.setVisibility(View.GONE);
                storyViewHolder.checkIcon.setVisibility(View.GONE);
            }

            // The image is loaded through a file Uri built from the file's absolute path.
            Glide.with(activity)
                    .load(Uri.fromFile(new File(storyImageFile.getAbsolutePath())))
                    .into(storyViewHolder.thumbnail);

            storyViewHolder.saveButton.setOnClickListener(new SaveFileListener(this, storyImageFile));
            storyViewHolder.repostButton.setOnClickListener(new RepostFileListener(this, storyImageFile));
            storyViewHolder.shareButton.setOnClickListener(new ShareFileListener(this, storyImageFile));
        }
    }

    @Override

    public final int getItemCount() {
        // The count follows the same mode switch as binding, so both must see the same
        // isAndroid11OrHigher() result.
        if (StatusHelper.isAndroid11OrHigher())  {
            if (stories != null) {
                return stories.size();
            } else {
                return 0;
            }
        } else {
            // File mode has no null guard, so files must be set before RecyclerView first asks for
            // the count.
            return files.size();
        }
    }

    // Method to update data
    public final void updateFiles(ArrayList<File> list, ArrayList<File> selectedFiles) {
        // Both lists are stored by reference, so later changes the caller makes to them appear on
        // the next bind.
        this.files = list;
        this.selectedFiles = selectedFiles;
        // notify the adapter's observers that the data changed
        notifyDataSetChanged();
    }

    // Method to update data
    public final void updateStories(ArrayList<MediaItem> list, ArrayList<MediaItem> selectedStories) {
        this.stories = list;
        this.selectedStories = selectedStories;
        // notify the adapter's observers that the data changed
        notifyDataSetChanged();
    }

    /**
     * Holds the row's thumbnail, action buttons and check overlay views, looked up once when the
     * holder is created, so binding does not search for them again.
     */
    public final class StoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public LinearLayout shareButton;

        public LinearLayout saveButton;
        public LinearLayout repostButton;

        public LinearLayout checkLayout;
        public ImageView checkIcon;

        public StoryViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.thumbnail);
            this.shareButton = view.findViewById(R.id.button_share);
            this.saveButton = view.findViewById(R.id.button_save);
            this.repostButton = view.findViewById(R.id.button_repost);

            this.checkLayout = view.findViewById(R.id.check_linear_layout);
            this.checkIcon = view.findViewById(R.id.check_item);
        }
    }
}
