/*
 * Lists status images from a statuses folder in a two-column grid, and lets the user open,
 * multi-select, share and copy them. onCreateView picks the folder path and starts
 * LoadStatusesTask. That task fills the static imageItems or imageFiles list through StatusHelper,
 * builds a StoryAdapter in the background and attaches it in onPostExecute. Every feature branches
 * on statusUtils.isAndroid11OrHigher(): the true branch works on MediaItem objects with content
 * uris, the false branch on File objects. A long press opens an ActionMode whose callback reads
 * and replaces the shared selection lists, and SaveStatusesTask copies the selection into a DCIM
 * folder before ending that mode.
 */
package app.gallery;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.gb.statussave.FullImage;
import com.gb.statussave.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;


/**
 * All state lives on the fragment instance so the inner tasks, listeners and the action mode
 * callback can read and replace it. The selection lists are swapped for new lists rather than
 * cleared, so code must always read them through the field, not keep an older reference.
 */
public class StatusFragment extends Fragment {
    /**
     * Set once in onCreateView and read only by the File branch of
     * LoadStatusesTask.doInBackground.
     */
    public String statusesPath;
    public RecyclerView recyclerView;
    public StoryAdapter adapter;
    public RecyclerRefreshLayout refreshLayout;

    public ProgressBar progressBar;
    public ViewGroup rootView;
    /**
     * Static, so these lists outlive the fragment and are shared by every StatusFragment instance;
     * LoadStatusesTask replaces them on each load and onDestroyActionMode hands them back to the
     * adapter.
     */
    public static ArrayList<File> imageFiles = new ArrayList<>();
    public static ArrayList<MediaItem> imageItems = new ArrayList<>();

    public StatusFragment() {
    }

    /**
     * Created in onCreateView; every load, selection, save and share path calls
     * isAndroid11OrHigher() on it, so none of them may run before the view has been created.
     */
    public StatusHelper statusUtils;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept because LoadStatusesTask.onPreExecute looks up the
        // RecyclerView from it on every load.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_story, container, false);

        // Prefer the statuses folder under Android/Media, fall back to the older location
        File directory = new File(Environment.getExternalStorageDirectory() + "/Android/Media/com.whatsapp/WhatsApp/Media/.Statuses/");
        // Only the first path is checked; when it is missing the second path is used without any
        // existence check, and a missing folder is passed to listImageFiles as is.
        if (directory.exists()) {
            statusesPath = Environment.getExternalStorageDirectory() + "/Android/Media/com.whatsapp/WhatsApp/Media/.Statuses/";
        } else
            statusesPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses/";

        // Must exist before LoadStatusesTask runs, since its doInBackground calls this helper.
        statusUtils=new StatusHelper();



        refreshLayout = rootView.findViewById(R.id.refresh_pull);
        progressBar = rootView.findViewById(R.id.progressBar);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // First load; the progress bar stays visible until onPostExecute hides it.
        new LoadStatusesTask().execute();
        return rootView;
    }




    /**
     * True from the first long press until the action mode is destroyed; while true a tap toggles
     * selection instead of opening the image.
     */
    public boolean isSelectionMode = false;
    /**
     * Selection used by the File branch; selectedItems below is its MediaItem counterpart.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    public ArrayList<MediaItem> selectedItems = new ArrayList<>();
    /**
     * Non-null only while the contextual bar is shown; set by the long-press listeners and cleared
     * in onDestroyActionMode.
     */
    public ActionMode actionMode;
    public Menu menu;

    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_multiselect, menu);
            StatusFragment.this.menu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }


        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            // Starts SaveStatusesTask only when the selection for the current branch is non-empty;
            // both branches report the click as handled, so an empty selection just does nothing.
            if (item.getItemId() == R.id.action_save) {


                if (statusUtils.isAndroid11OrHigher()) {

                    if (selectedItems != null) {
                        if (selectedItems.size() != 0) {
                            new SaveStatusesTask().execute();
                        }
                    }



                    return true;
                } else {
                    if (selectedFiles != null) {
                        if (selectedFiles.size() != 0) {

                            new SaveStatusesTask().execute();
                        }
                    }
                    return true;

                }

            } else if (item.getItemId() == R.id.action_select_all) {


                // Select-all works as a toggle decided by count alone: with 5 stories and 5
                // selected it clears the selection and sets the title to 0; with 3 selected it
                // selects all 5 and sets the title to 5.
                if (statusUtils.isAndroid11OrHigher()) {

                    if (selectedItems != null) {
                        if (selectedItems.size() == adapter.stories.size()) {
                            selectedItems = new ArrayList<>();
                            if(actionMode!=null)
                                actionMode.setTitle("0");
                            adapter.updateStories(adapter.stories, selectedItems);

                            return true;
                        }
                    }

                    // A fresh list is filled with the adapter's items so that later removals in
                    // toggleSelection do not change adapter.stories itself.
                    selectedItems = new ArrayList<>();
                    selectedItems.addAll(adapter.stories);


                    if (actionMode != null) {
                        if ((selectedItems != null) && (selectedItems.size() > 0)) {
                            actionMode.setTitle("" + selectedItems.size());
                        }
                    }
                    adapter.updateStories(adapter.stories, selectedItems);
                    return true;

                }
                else {
                    if (selectedFiles != null) {
                        if (selectedFiles.size() == adapter.files.size()) {
                            selectedFiles = new ArrayList<>();
                            if(actionMode!=null)
                            actionMode.setTitle("0");
                            adapter.updateFiles(adapter.files, selectedFiles);
                            return true;
                        }
                    }

                    selectedFiles = new ArrayList<>();
                    selectedFiles.addAll(adapter.files);

                    if (actionMode != null) {
                        if ((selectedFiles != null) && (selectedFiles.size() > 0)) {
                            actionMode.setTitle("" + selectedFiles.size());
                        }
                    }

                        adapter.updateFiles(adapter.files, selectedFiles);

                    return true;
                }

            } else if (item.getItemId() == R.id.action_share) {



                // Builds one ACTION_SEND_MULTIPLE intent typed image/jpeg from the selected uris
                // and returns true once it starts. With an empty selection, or if building or
                // starting it throws, control falls through to reload the list, finish the action
                // mode and return false.
                if (statusUtils.isAndroid11OrHigher()) {

                    try {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                        shareIntent.setType("image/jpeg");
                        ArrayList<Uri> urls = new ArrayList<>();
                        if (selectedItems != null && selectedItems.size() > 0) {
                            for (MediaItem imageStory : selectedItems) {
                                urls.add(imageStory.uri);
                            }
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, urls);
                            startActivity(shareIntent);
                            return true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        new LoadStatusesTask().execute();
                        if (actionMode != null) {
                            actionMode.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;

                }
                else {

                    try {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                        shareIntent.setType("image/jpeg");
                        ArrayList<Uri> urls = new ArrayList<>();
                        if (selectedFiles != null && selectedFiles.size() > 0) {
                            for (File file : selectedFiles) {
                                // getUriForFile turns each file into a content uri under the
                                // authority package name plus ".provider", which must match a
                                // FileProvider registered for this app or the call throws.
                                Uri myUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
                                urls.add(myUri);
                            }
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, urls);
                            startActivity(shareIntent);
                            return true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        new LoadStatusesTask().execute();
                        if (actionMode != null) {
                            actionMode.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;

                }
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

            // Runs however the mode ends, whether by finish() from code or by the user closing the
            // bar, so it is the one place that leaves selection mode. The adapter is reset to the
            // static full lists, which LoadStatusesTask keeps current.
            if (statusUtils.isAndroid11OrHigher()) {
                actionMode = null;
                isSelectionMode = false;
                selectedItems = new ArrayList<>();
                adapter.updateStories(imageItems, selectedItems);

            } else {
                actionMode = null;
                isSelectionMode = false;
                selectedFiles = new ArrayList<>();
                adapter.updateFiles(imageFiles, selectedFiles);
            }

        }
    };

    /**
     * Raw AsyncTask: onPreExecute sets up the grid on the main thread, doInBackground loads the
     * list and builds the adapter, and onPostExecute attaches it. It is started from onCreateView
     * and again after a share that did not start.
     */
    public final class LoadStatusesTask extends AsyncTask {
        LoadStatusesTask() {
        }

        public void onPreExecute() {
            StatusFragment.this.recyclerView = StatusFragment.this.rootView.findViewById(R.id.recyl);
            // A new two-column GridLayoutManager is set on every load, replacing the previous one.
            StatusFragment.this.layoutManager = new GridLayoutManager(StatusFragment.this.getActivity(), 2);
            StatusFragment.this.recyclerView.setLayoutManager(StatusFragment.this.layoutManager);

            try {
                // Guarded so that a failure adding the decoration does not stop the load. Added
                // only once, so reloads don't widen the gaps.
                if (StatusFragment.this.recyclerView.getItemDecorationCount() == 0)
                    StatusFragment.this.recyclerView.addItemDecoration(new GridSpacingItemDecoration());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Any exception is swallowed and leaves adapter unchanged, which is null on the first
         * load; the returned empty string is not used by onPostExecute.
         */
        public Object doInBackground(Object[] objArr) {
            try {
                if (statusUtils.isAndroid11OrHigher()) {
                    imageItems = statusUtils.loadStatusFiles( getActivity(), false);
                    // The adapter receives the current selectedItems list and a listener bound to
                    // this task; the false and 0 arguments are passed through as they stand.
                    StatusFragment.this.adapter = new StoryAdapter(StatusFragment.this.getActivity(), imageItems, selectedItems,false, new MediaItemListener(this), 0);
                } else {


                    // Only this branch reads statusesPath; the MediaItem branch gets its items
                    // from the helper and the activity.
                    imageFiles=statusUtils.listImageFiles(new File(statusesPath));
                    StatusFragment.this.adapter = new StoryAdapter(StatusFragment.this.getActivity(), imageFiles, selectedFiles,false, new FileItemListener(this));
                }
            } catch (Exception e) {
            }
            return "";
        }

        public void onPostExecute(Object obj) {

            // Stops the pull-to-refresh spinner and hides the progress bar whether or not loading
            // succeeded.
            refreshLayout.setRefreshing(false);
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }


    public GridLayoutManager layoutManager;

    /**
     * Adds the item at position to the selection, or removes it if an entry with the same name is
     * already there, so matching is by name, not identity. Nothing happens while actionMode is
     * null. Example: with [a.jpg] selected, tapping a.jpg empties the list, clears the title and
     * finishes the mode; tapping b.jpg gives [a.jpg, b.jpg] and the title 2.
     */
    public void toggleSelection(int position) {

        boolean found = false;
        if (statusUtils.isAndroid11OrHigher()) {

            if (actionMode != null) {
                if (selectedItems != null) {
                    if (selectedItems.size() > 0) {
                        for (int j = 0; j < selectedItems.size(); j++) {
                            // The break removes only the first entry with a matching name.
                            if (selectedItems.get(j).name.equals(adapter.stories.get(position).name)) {
                                selectedItems.remove(j);
                                found = true;
                                break;
                            }
                        }
                    }
                }


                if (!found) {
                    selectedItems.add(adapter.stories.get(position));

                }
                if ((selectedItems != null) && (selectedItems.size() > 0)) {
                    actionMode.setTitle("" + selectedItems.size());

                } else {
                    // Finishing the mode on an empty selection triggers onDestroyActionMode, which
                    // leaves selection mode and resets the adapter.
                    actionMode.setTitle("");
                    actionMode.finish();

                }
                adapter.updateStories(adapter.stories, selectedItems);
                return;

            }
        }
        else {

            if (actionMode != null) {
                if (selectedFiles != null) {
                    if (selectedFiles.size() > 0) {
                        for (int j = 0; j < selectedFiles.size(); j++) {
                            if (selectedFiles.get(j).getName().equals(adapter.files.get(position).getName())) {
                                selectedFiles.remove(j);
                                found = true;
                                break;
                            }
                        }
                    }
                }


                if (!found) {
                    selectedFiles.add(adapter.files.get(position));

                }
                if ((selectedFiles != null) && (selectedFiles.size() > 0)) {
                    actionMode.setTitle("" + selectedFiles.size());
                } else {
                    actionMode.setTitle("");
                   actionMode.finish();

                }
                adapter.updateFiles(adapter.files, selectedFiles);
                return;

            }

        }
    }

    /**
     * A tap opens the full-screen viewer at the tapped position unless selection mode is on, in
     * which case it toggles the item. A long press enters selection mode, starting the action mode
     * if none exists, then toggles the pressed item.
     */
    public final class MediaItemListener implements StoryAdapter.ItemListener {
        public final LoadStatusesTask loadTask;

        public MediaItemListener(LoadStatusesTask loadStatusesTask) {
            this.loadTask = loadStatusesTask;
        }

        public void onItemClick(View view, int position) {



            if (StatusFragment.this.isSelectionMode) {
                StatusFragment.this.toggleSelection(position);
            } else {
                // Any open action mode is finished before the viewer opens.
                if (actionMode != null) {
                    actionMode.finish();
                }
                try {
                    // The tapped view becomes the shared element named "statusimage", and only the
                    // int position is put in the intent under "position_image".
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(StatusFragment.this.getActivity(), view, "statusimage");
                    Intent intent = new Intent(StatusFragment.this.getActivity(), FullImage.class);
                    intent.putExtra("position_image", position);

                    Bundle b = options.toBundle();
                    // Starting the activity is handed to showAdThenStart with the transition
                    // bundle; any exception while building or starting shows a toast instead.
                    statusUtils.showAdThenStart(getActivity(), intent, b);
                } catch (Exception e) {
                    Toast.makeText(StatusFragment.this.getActivity(), "can' t open please try later", Toast.LENGTH_LONG).show();
                }

            }
        }

        @Override
        public void onItemLongClick(int position) {
            // A further long press while already selecting only toggles the pressed item.
            if (!StatusFragment.this.isSelectionMode) {
                selectedFiles = new ArrayList<>();
                isSelectionMode = true;

                if (StatusFragment.this.actionMode == null)
                    StatusFragment.this.actionMode = StatusFragment.this.getActivity().startActionMode(StatusFragment.this.actionModeCallback);
            }
            StatusFragment.this.toggleSelection(position);
        }


    }

    /**
     * Listener for the File adapter, with the same tap and long-press rules as MediaItemListener.
     */
    public final class FileItemListener implements StoryAdapter.ItemListener {
        public final LoadStatusesTask loadTask;

        public FileItemListener(LoadStatusesTask loadStatusesTask) {
            this.loadTask = loadStatusesTask;
        }

        public void onItemClick(View view, int position) {


            if (StatusFragment.this.isSelectionMode) {
                StatusFragment.this.toggleSelection(position);
            } else {


                if (actionMode != null) {
                    actionMode.finish();
                }
                try {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(StatusFragment.this.getActivity(), view, "statusimage");
                    Intent intent = new Intent(StatusFragment.this.getActivity(), FullImage.class);
                    intent.putExtra("position_image", position);
                    Bundle b = options.toBundle();
                    statusUtils.showAdThenStart(getActivity(), intent, b);
                } catch (Exception e) {
                    Toast.makeText(StatusFragment.this.getActivity(), "can\' t open please try later", Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onItemLongClick(int position) {

            if (!StatusFragment.this.isSelectionMode) {

                selectedFiles = new ArrayList<>();
                isSelectionMode = true;
                if (StatusFragment.this.actionMode == null) {
                    actionMode = getActivity().startActionMode(StatusFragment.this.actionModeCallback);
                }
            }
            StatusFragment.this.toggleSelection(position);
        }

    }


    /**
     * Shows a progress dialog, copies each selected item into the save folder under its own name
     * on a background thread, then reports the outcome with a toast and ends the action mode.
     */
    public final class SaveStatusesTask extends AsyncTask {

        public ProgressDialog pDialog;


        @Override
        public Object doInBackground(Object[] objArr) {
            // Each item's uri is decoded to a Bitmap through MediaStore and written out as PNG at
            // quality 100 to a file named item.name. An IOException on one file is printed and the
            // loop moves on, while any other exception stops the loop and returns false.
            if (statusUtils.isAndroid11OrHigher()) {
                try {
                    int i = 0;
                    while (i < selectedItems.size()) {

                        MediaItem item = selectedItems.get(i);

                        File dest = new File(Environment.getExternalStorageDirectory(),
                                "/DCIM/GB Status save/Image and Video/");
                        // The folder is checked and created on every pass, before each item is
                        // written.
                        if (!dest.exists())
                            dest.mkdirs();

                        if (!dest.getParentFile().exists())
                            dest.getParentFile().mkdirs();
                        if (!dest.exists()) {
                            dest.createNewFile();
                        }


                        Bitmap bitmap = android.provider.MediaStore.Images.Media
                                .getBitmap(getActivity()
                                        .getContentResolver(), item.uri);


                        File target = new File(dest, item.name);
                        try {

                            // An existing file with the same name is reused and overwritten,
                            // because FileOutputStream truncates it.
                            if (!target.exists() && !target.createNewFile()) {
                                throw new IOException(
                                        "Cant able to create file");
                            }

                            OutputStream fOut = new FileOutputStream(target);

                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);

                            fOut.close();


                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        i++;
                    }
                } catch (Exception ie) {
                    ie.printStackTrace();
                    return false;
                }



                return true;
            } else {
                // Copies bytes unchanged, one file at a time. The first failure stops the loop and
                // returns false, and files copied before it stay in place.
                try {
                    int i = 0;
                    while (i < selectedFiles.size()) {
                        Log.w("rrrrrr", selectedFiles.size() + "  llll");
                        File file = selectedFiles.get(i);
                        // The target is the save folder plus the original name, so saving the same
                        // status twice overwrites the earlier copy.
                        File dest = new File(Environment.getExternalStorageDirectory(),
                                "/DCIM/GB Status save/Image and Video/" + file.getName());
                        if (!dest.getParentFile().exists())
                            dest.getParentFile().mkdirs();
                        if (!dest.exists()) {
                            dest.createNewFile();
                        }

                        FileChannel src = null;
                        FileChannel dst = null;
                        try {
                            src = new FileInputStream(file).getChannel();
                            dst = new FileOutputStream(dest).getChannel();
                            // Transfers src.size() bytes into dst starting at position 0.
                            dst.transferFrom(src, 0, src.size());
                        } catch (Throwable e) {
                            if (src != null) {
                                src.close();
                            }
                            if (dst != null) {
                                dst.close();
                            }
                            throw e;
                        }
                        // On success the channels are closed here, because the catch above only
                        // closes them when the copy fails.
                        src.close();
                        dst.close();
                        i++;
                    }
                } catch (Exception ie) {
                    ie.printStackTrace();
                    return false;
                }


                return true;
            }


        }

        @Override
        public void onPreExecute() {
            pDialog = ProgressDialog.show(getActivity(),
                    null, "Saving....");

        }

        @Override
        public void onPostExecute(Object obj) {
            // The Boolean from doInBackground picks the success or error toast.
            pDialog.dismiss();
            if ((Boolean) obj) {
                Toast.makeText(getActivity(), "Image selected has been saved", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "Error Please wait and try again", Toast.LENGTH_LONG).show();
            }
            // Resets the adapter to the full static list and finishes the action mode, whose
            // onDestroyActionMode then clears the selection and leaves selection mode.
            if (statusUtils.isAndroid11OrHigher()) {

                try {

                    StatusFragment.this.adapter.updateStories(imageItems, selectedItems);
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {

                    StatusFragment.this.adapter.updateFiles(imageFiles, selectedFiles);
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                } catch (Exception e) {

                }
            }

        }
    }

}
