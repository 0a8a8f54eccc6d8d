/*
 * A RecyclerView adapter for the gallery grid. Each cell loads its file's thumbnail with Glide,
 * shows a check overlay when a selected entry has the same file name, and wires delete, repost and
 * share buttons to listener objects bound to that file. Taps and long presses go to the
 * ItemListener with the cell's position. updateItems swaps both lists and redraws every cell.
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

public final class StoryGalleryAdapter extends RecyclerView.Adapter {

    public StatusHelper fileHelper;

    /**
     * Implemented by the fragment so that taps and long presses on a cell reach its selection and
     * open logic.
     */
    public interface ItemListener {
        void onItemClick(View v, int position);

        void onItemLongClick(int position);
    }

    public ArrayList<File> items = new ArrayList<>();
    /**
     * Holds the caller's list reference, not a copy; entries are compared to cells by file name
     * only.
     */
    public ArrayList<File> selectedItems = new ArrayList<>();
    public ItemListener listener;
    public Activity activity;


    public StoryGalleryAdapter(FragmentActivity activity, ArrayList<File> items, ArrayList<File> selectedItems, ItemListener listener) {
        this.items = items;
        this.activity = activity;
        this.selectedItems = selectedItems;
        this.listener = listener;
        this.fileHelper = new StatusHelper();

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only creates GalleryViewHolder.
        final GalleryViewHolder holder = (GalleryViewHolder) viewHolder;

        // The position passed to the listener is the one fixed when this cell was bound.
        holder.thumbnail.setOnClickListener(view -> listener.onItemClick(view, position));
        holder.thumbnail.setOnLongClickListener(v -> {
            // Returning true consumes the long press, so no click follows it.
            listener.onItemLongClick(position);
            return true;
        });


        File filePath = items.get(position);

        boolean isSelected = false;

        // Linear search by name: with [b.jpg] selected, binding a.jpg finds no match, so both
        // check views are hidden.
        if (selectedItems != null && selectedItems.size() > 0) {
            for (int i = 0; i < selectedItems.size(); i++) {
                if (selectedItems.get(i).getName().equals(filePath.getName())) {
                    isSelected = true;
                    break;
                }

            }
        }
        if (isSelected) {

            // The overlay layout and the check icon are shown or hidden together.
            holder.checkLayout.setVisibility(View.VISIBLE);
            holder.checkItem.setVisibility(View.VISIBLE);


        } else {

            holder.checkLayout.setVisibility(View.GONE);


            holder.checkItem.setVisibility(View.GONE);

        }

        // The thumbnail is loaded from the file's path as a file URI.
        File file = new File(filePath.getAbsolutePath());
        Glide.with(activity).load(Uri.fromFile(file)).into(holder.thumbnail);

        // Every bind installs new button listeners tied to this cell's file, so a reused cell
        // never acts on the file it showed before.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, filePath));
        holder.repostButton.setOnClickListener(new RepostGalleryListener(this, filePath));
        holder.shareButton.setOnClickListener(new ShareGalleryListener(this, filePath));


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_story_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    /**
     * Caches the thumbnail, the three action buttons and the check overlay views found in one
     * inflated cell.
     */
    public final class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public LinearLayout shareButton;
        public LinearLayout deleteButton;
        public LinearLayout repostButton;

        public LinearLayout checkLayout;
        public ImageView checkItem;

        public GalleryViewHolder(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.thumbnail);
            shareButton = view.findViewById(R.id.button_share);
            deleteButton = view.findViewById(R.id.button_delete);
            repostButton = view.findViewById(R.id.button_repost);
            checkLayout = view.findViewById(R.id.check_linear_layout);
            checkItem = view.findViewById(R.id.check_item);
        }
    }



    /**
     * Takes both references as given, without copying; notifyDataSetChanged then rebinds every
     * visible cell, so checks and click positions are refreshed.
     */
    public void updateItems(ArrayList<File> items, ArrayList<File> selectedItems) {
        this.items = items;
        this.selectedItems = selectedItems;
        // notify the observers that the data set changed
        notifyDataSetChanged();
    }


}
