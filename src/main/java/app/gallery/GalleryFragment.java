/*
 * Shows the files in one fixed external-storage folder as a two-column grid, with pull-to-refresh,
 * multi-select through an action mode, delete, share and full-screen opening. onCreateView sets up
 * the views and starts LoadFilesTask, which lists the folder off the main thread, builds a fresh
 * StoryGalleryAdapter and attaches it in onPostExecute. A long press turns on selectionMode and
 * starts the action mode; toggleSelection then keeps selectedFiles, the action-mode title and the
 * adapter in step. ActionModeCallback and DeleteFilesTask act on selectedFiles and end by
 * reloading the grid and finishing the action mode, whose onDestroyActionMode resets all selection
 * state.
 */
package app.gallery;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.gb.statussave.FullVideoThumbnailGallery;
import com.gb.statussave.R;

import java.io.File;
import java.util.ArrayList;

public class GalleryFragment extends Fragment {

    public GridLayoutManager gridLayoutManager;
    public ViewGroup rootView;
    public StatusHelper fileHelper;
    public StoryGalleryAdapter adapter;
    public RecyclerView recyclerView;
    public RecyclerRefreshLayout refreshLayout;
    public ActionMode actionMode;
    /**
     * True from the first long press until onDestroyActionMode; while true, a click toggles a cell
     * instead of opening it.
     */
    public boolean selectionMode = false;
    /**
     * Often replaced by a new list rather than cleared, so the adapter only sees the change when
     * the new reference is passed to it through updateItems or a new adapter.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    public String storageDir;
    /**
     * Static, so it is shared by every instance of this fragment; each load replaces it, and
     * onDestroyActionMode points the adapter back at it.
     */
    public static ArrayList<File> allFiles = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * The one callback instance handed to startActionMode, so all action modes here share its
     * handling.
     */
    public final ActionModeCallback actionCallback = new ActionModeCallback();
    /**
     * Holds the menu inflated for the current action mode.
     */
    public Menu menu;


    /**
     * Handles the multi-select toolbar: delete, select all and share, plus the reset when the mode
     * ends.
     */
    public final class ActionModeCallback implements ActionMode.Callback {
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_multiselect_gallery, menu);
            GalleryFragment.this.menu = menu;
            return true;
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed here.
            return false;
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            if (item.getItemId() == R.id.action_delete) {

                // With nothing selected the tap does nothing, but the item still counts as handled
                // below.
                if (selectedFiles == null || selectedFiles.size() == 0) {
                } else {

                    // Deletion starts only from the positive button; the dialog can't be dismissed
                    // by tapping outside it.
                    new AlertDialog.Builder(getActivity())
                            .setMessage("Delete Selected?")
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.yes, (dialog, which) -> new DeleteFilesTask().execute())
                            .setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss()).show();
                }
                return true;
            } else if (item.getItemId() == R.id.action_select_all) {
                // Works as a toggle that compares counts only: with 5 items and 5 selected the
                // selection is cleared and the title becomes "0"; with 3 of 5 selected all 5 are
                // selected and the title becomes "5".
                if (selectedFiles != null && selectedFiles.size() == adapter.items.size()) {


                    selectedFiles = new ArrayList<>();

                    if (actionMode != null) {
                        actionMode.setTitle("0");
                    }


                } else {
                    selectedFiles = new ArrayList<>();
                    selectedFiles.addAll(adapter.items);

                    if (actionMode != null) {
                        // With an empty grid the new list is empty, so the title is left as it
                        // was.
                        if (selectedFiles != null && selectedFiles.size() > 0) {
                            actionMode.setTitle("" + selectedFiles.size());
                        }
                    }

                }


                // Passes the new list reference so the check overlays are redrawn for every cell.
                adapter.updateItems(adapter.items, selectedFiles);
                return true;
            } else if (item.getItemId() == R.id.action_share) {


                // Shares every selected file in one ACTION_SEND_MULTIPLE intent, using content
                // URIs from the FileProvider whose authority is the package name plus ".provider";
                // on success the item is reported as handled.
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    shareIntent.setType("*/*");

                    ArrayList<Uri> files = new ArrayList<>();

                    if (selectedFiles != null && selectedFiles.size() > 0) {
                        for (File path : selectedFiles) {

                            Uri u = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", path);
                            files.add(u);

                        }
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                        GalleryFragment.this.startActivity(shareIntent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when nothing is selected or building the share intent threw; it reloads
                // the grid and ends the action mode, and the method then reports the item as not
                // handled.
                try {

                    new LoadFilesTask().execute();
                    if (actionMode != null)
                        actionMode.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        /**
         * Runs whenever the action mode ends, including through the finish() calls in
         * toggleSelection, the tasks and item clicks; it leaves the grid showing allFiles with no
         * checks.
         */
        public void onDestroyActionMode(ActionMode mode) {

            actionMode = null;
            selectionMode = false;
            selectedFiles = new ArrayList<>();
            adapter.updateItems(allFiles, selectedFiles);
        }

    }


    /**
     * Deletes every selected file behind a progress dialog, then reloads the grid.
     */
    public final class DeleteFilesTask extends AsyncTask<String, Void, String> {
        public ProgressDialog progressDialog;

        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(getActivity(), null, "deleting");
        }

        protected String doInBackground(String... strings) {

            try {
                // An empty selection deletes nothing, and the reload still happens in
                // onPostExecute.
                if (selectedFiles != null && selectedFiles.size() > 0) {
                    for (int i = 0; i < selectedFiles.size(); i++) {
                        try {

                            File path = selectedFiles.get(i);
                            // For a directory only its direct children are deleted, not the
                            // directory itself and not anything nested deeper; a failure on one
                            // entry is logged and the loop moves on to the next.
                            if (path.isDirectory()) {
                                String[] children = path.list();
                                for (int i1 = 0; i1 < children.length; i1++) {
                                    new File(path, children[i1]).delete();
                                }
                            } else {
                                path.delete();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {

                }
            } catch (Exception ignored) {
            }
            return "";
        }

        /**
         * Runs on the main thread after deletion; finishing the action mode also clears
         * selectedFiles through onDestroyActionMode.
         */
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            try {
                new LoadFilesTask().execute();
                if (actionMode != null)
                    actionMode.finish();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Does nothing unless an action mode is running. Files are matched by name only, so two files
     * with the same name count as one. For example, with [a.mp4] selected, toggling a.mp4 removes
     * it, the size becomes 0 and the action mode finishes.
     */
    public final void toggleSelection(int position) {

        if (actionMode != null) {

            boolean isSelected = false;

            if (selectedFiles != null && selectedFiles.size() > 0) {
                for (int i = 0; i < selectedFiles.size(); i++) {
                    if (selectedFiles.get(i).getName().equals(adapter.items.get(position).getName())) {
                        selectedFiles.remove(i);
                        isSelected = true;
                        break;
                    }

                }
            }

            if (isSelected) {

            } else {
                // Not found by name, so the tapped file is added.
                selectedFiles.add(adapter.items.get(position));
            }
            if (selectedFiles.size() > 0) {
                actionMode.setTitle("" + selectedFiles.size());
            } else {
                // The last selected file was removed, so the title is cleared and the mode ends,
                // which triggers onDestroyActionMode.
                actionMode.setTitle("");
                actionMode.finish();
            }
            adapter.updateItems(adapter.items, selectedFiles);

        }


    }

    /**
     * Reloads the grid: the main-thread steps set up the RecyclerView, the background step lists
     * the folder and builds the adapter, and onPostExecute attaches it.
     */
    public final class LoadFilesTask extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            // Finds the RecyclerView and gives it a new two-column layout manager on every load,
            // including refreshes.
            recyclerView = rootView.findViewById(R.id.recyl);
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            try {
                // A failure adding the item decoration is only logged, and loading continues.
                // It is added only once, so reloads don't widen the gaps.
                if (recyclerView.getItemDecorationCount() == 0)
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected String doInBackground(String... strings) {
            try {

                // Any exception from here to the end of the block is swallowed, so the adapter
                // field keeps its earlier value, which is null on the first load.
                allFiles = fileHelper.listVideoFiles(new File(storageDir));
                // The new adapter gets the current selectedFiles reference and a listener that
                // sends taps back to this fragment's selection logic.
                adapter = new StoryGalleryAdapter(getActivity(), allFiles, selectedFiles, new StoryGalleryAdapter.ItemListener() {

                    @Override
                    public void onItemLongClick(int position) {

                        // The first long press starts a fresh selection and the action mode, and
                        // the toggle below then selects the pressed cell as the first entry.
                        if (!selectionMode) {
                            selectedFiles = new ArrayList<>();
                            selectionMode = true;
                            if (actionMode == null) {
                                actionMode = getActivity().startActionMode(actionCallback);
                            }
                        }
                        toggleSelection(position);

                    }


                    @Override
                    public void onItemClick(View view, int position) {

                        if (selectionMode) {

                            toggleSelection(position);
                        } else {

                            // Outside selection mode a click closes a stray action mode and
                            // opens the video full screen at its position.
                            if (actionMode != null)
                                actionMode.finish();
                            try {
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, "statusimage");
                                Intent intent = new Intent(getActivity(), FullVideoThumbnailGallery.class);
                                // Only the grid position is passed to the full-screen screen.
                                intent.putExtra("position_video", position);
                                getActivity().startActivity(intent, options.toBundle());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), "can' t open please try later", Toast.LENGTH_LONG).show();
                            }

                        }
                    }
                });

            } catch (Exception ignored) {
            }
            return "";
        }

        /**
         * Runs on the main thread: stops the pull-to-refresh spinner, attaches the adapter built
         * in the background and hides the loading bar.
         */
        protected void onPostExecute(String result) {
            refreshLayout.setRefreshing(false);
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);


        }
    }

    /**
     * A public no-argument constructor is needed because the framework recreates fragments through
     * it.
     */
    public GalleryFragment() {
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * storageDir, fileHelper and rootView have to be set before the load task runs, since its
     * steps read them.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_story, container, false);


        // The folder is the external storage root plus a fixed subfolder path.
        storageDir = Environment.getExternalStorageDirectory() + "/DCIM/GB Status save/Image and Video/";
        fileHelper = new StatusHelper();

        refreshLayout = rootView.findViewById(R.id.refresh_pull);
        progressBar = rootView.findViewById(R.id.progressBar);


        // Each pull on the refresh layout starts a new load.
        refreshLayout.setOnRefreshListener(new RefreshListener2(this));
        new LoadFilesTask().execute();

        return rootView;
    }
}
