/*
 * Shows a two-column grid of image files from a fixed folder under external storage, with
 * pull-to-refresh and a multi-select action mode. LoadFilesTask lists the folder into the static
 * savedFiles in the background, then installs a new StoryGalleryAdapter on the UI thread;
 * onCreateView runs it first, and each refresh and delete runs it again. A long press starts the
 * action mode through ItemActionListener2. toggleSelection and the action menu then edit
 * selectedFiles and hand it to the adapter. DeleteFilesTask removes the selected files and
 * reloads, and ending the action mode resets the selection state.
 */
package app.gallery;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.gb.statussave.R;

import java.io.File;
import java.util.ArrayList;

public class StoryFragment extends Fragment {
    /**
     * Because it is static, the last loaded list is shared by every instance of this fragment and
     * outlives them; onDestroyActionMode rebinds the adapter from it.
     */
    public static ArrayList<File> savedFiles = new ArrayList<>();
    public String storyPath;
    public StoryGalleryAdapter adapter;
    public ActionMode actionMode;
    public RecyclerRefreshLayout refreshLayout;
    public ViewGroup rootView;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public Menu menu;
    public StatusHelper fileUtils;
    /**
     * Set to true by a long press in ItemActionListener2, and set back to false only when the
     * action mode is destroyed.
     */
    public boolean inSelectionMode = false;
    /**
     * Several places replace this list instead of clearing it, and each hands the new list to the
     * adapter through updateItems.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();

    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public ActionMode.Callback actionCallback = new ActionMode.Callback() {
        @Override
        public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                // When nothing is selected, delete shows no dialog but still reports the menu item
                // as handled.
                if (selectedFiles != null && selectedFiles.size() != 0) {
                    // The dialog cannot be cancelled, so the user must pick Yes or No. Yes starts
                    // DeleteFilesTask, which reads selectedFiles when it runs.
                    new AlertDialog.Builder(StoryFragment.this.getActivity()).setMessage("Delete Selected?").setCancelable(false).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            new DeleteFilesTask().execute();
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    })
                            .show();
                }
                return true;

            } else if (item.getItemId() == R.id.action_select_all) {
                // Select all works as a toggle. With 5 items all selected, it clears the selection
                // and titles the mode "0". With 3 of the 5 selected, it selects all 5 and shows
                // "5".
                if (selectedFiles != null && selectedFiles.size() == StoryFragment.this.adapter.items.size()) {
                    StoryFragment.this.selectedFiles = new ArrayList<>();

                    if (StoryFragment.this.actionMode != null)
                        StoryFragment.this.actionMode.setTitle("0");
                } else {

                    StoryFragment.this.selectedFiles = new ArrayList<>();
                    StoryFragment.this.selectedFiles.addAll(StoryFragment.this.adapter.items);
                    if (StoryFragment.this.actionMode != null) {
                        if (StoryFragment.this.selectedFiles != null && StoryFragment.this.selectedFiles.size() > 0)
                            StoryFragment.this.actionMode.setTitle("" + StoryFragment.this.selectedFiles.size());
                    }
                }
                StoryFragment.this.adapter.updateItems(StoryFragment.this.adapter.items, StoryFragment.this.selectedFiles);
                return true;
            } else if (item.getItemId() == R.id.action_share) {
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    shareIntent.setType("image/jpeg");
                    ArrayList files = new ArrayList();
                    // Only a non-empty selection is shared, and that path returns true. An empty
                    // selection, or any exception while building or sending the intent, falls
                    // through to reload the files and end the mode, and then returns false.
                    if (StoryFragment.this.selectedFiles != null && StoryFragment.this.selectedFiles.size() > 0) {
                        for (File fsImage : StoryFragment.this.selectedFiles) {
                            // Each file goes out as a content Uri of the app's FileProvider.
                            files.add(FileProvider.getUriForFile(StoryFragment.this.getActivity(), StoryFragment.this.getActivity().getPackageName() + ".provider", fsImage));
                        }
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                        StoryFragment.this.startActivity(shareIntent);
                        return true;
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }

                try {
                    new LoadFilesTask().execute();
                    if (StoryFragment.this.actionMode != null)
                        StoryFragment.this.actionMode.finish();
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }

            return false;
        }

        @Override
        public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflates the multi-select menu and keeps it in menu; returning true lets the mode
            // start.
            mode.getMenuInflater().inflate(R.menu.menu_multiselect_gallery, menu);
            StoryFragment.this.menu = menu;
            return true;
        }

        @Override
        public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework that the menu was not changed.
            return false;
        }

        @Override
        public final void onDestroyActionMode(ActionMode actionMode) {
            // Runs whenever the mode ends, whether through finish() or the user closing it, so the
            // selection state is reset here.
            StoryFragment.this.actionMode = null;
            StoryFragment.this.inSelectionMode = false;
            StoryFragment.this.selectedFiles = new ArrayList<>();
            // Rebinds the adapter with the last loaded savedFiles rather than adapter.items,
            // together with the fresh empty selection.
            StoryFragment.this.adapter.updateItems(StoryFragment.savedFiles, StoryFragment.this.selectedFiles);
        }
    };

    /**
     * Adds or removes the item at position by file name and updates the mode title. It does
     * nothing when no action mode is active.
     */
    public final void toggleSelection(int position) {
        if (this.actionMode != null) {
            boolean idExists = false;
            if (this.selectedFiles != null && this.selectedFiles.size() > 0) {
                for (int i = 0; i < this.selectedFiles.size(); ++i) {
                    // A selected file counts as this item when only its name is equal.
                    if (this.selectedFiles.get(i).getName().equals(this.adapter.items.get(position).getName())) {
                        this.selectedFiles.remove(i);
                        idExists = true;
                        break;
                    }
                }
            }

            if (!idExists) {
                this.selectedFiles.add(this.adapter.items.get(position));
            }

            // Example: with one file selected, toggling that file leaves the size at 0. The title
            // is then cleared and finish() ends the mode, which runs onDestroyActionMode and
            // resets the selection.
            if (this.selectedFiles.size() > 0) {
                this.actionMode.setTitle("" + this.selectedFiles.size());
            } else {
                this.actionMode.setTitle("");
                this.actionMode.finish();
            }

            this.adapter.updateItems(this.adapter.items, this.selectedFiles);
        }
    }

    /**
     * Deletes the selected entries off the UI thread behind a "deleting" progress dialog, then
     * reloads the grid and ends selection mode.
     */
    public final class DeleteFilesTask extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public final void onPreExecute() {
            this.progressDialog = ProgressDialog.show(StoryFragment.this.getActivity(), null, "deleting");
        }

        @Override
        public final Object doInBackground(Object[] params) {
            try {
                if (StoryFragment.this.selectedFiles != null && StoryFragment.this.selectedFiles.size() > 0) {
                    for (int i = 0; i < StoryFragment.this.selectedFiles.size(); ++i) {
                        // Each file has its own try block, so one failure does not stop the
                        // remaining deletions.
                        try {
                            File file = StoryFragment.this.selectedFiles.get(i);
                            // For a selected directory, only its direct children are deleted; the
                            // directory itself stays.
                            if (file.isDirectory()) {
                                String[] children = file.list();

                                for (int j = 0; j < children.length; ++j) {
                                    (new File(file, children[j])).delete();
                                }
                            } else {
                                file.delete();
                            }

                            Log.w("lkoo", file.getAbsolutePath() + "::");
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }
                }
            } catch (Exception error) {
                error.printStackTrace();
            }

            // The result is not used; onPostExecute only needs the task to have finished.
            return "";
        }

        @Override
        public final void onPostExecute(Object result) {
            this.progressDialog.dismiss();

            try {
                // A new LoadFilesTask rereads the folder, so deleted files drop out of the grid;
                // ending the mode afterwards resets the selection.
                new LoadFilesTask().execute();
                if (StoryFragment.this.actionMode != null)
                    StoryFragment.this.actionMode.finish();
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Loads the folder in three steps: view setup on the UI thread, listing and adapter creation
     * in the background, and installing the adapter back on the UI thread.
     */
    public final class LoadFilesTask extends AsyncTask {
        // enclosing fragment, reachable from listeners outside this class
        public final StoryFragment outer = StoryFragment.this;

        @Override
        public final void onPreExecute() {
            // The RecyclerView and layout manager are set up again on every load; the spacing
            // decoration is added only once.
            StoryFragment.this.recyclerView = StoryFragment.this.rootView.findViewById(R.id.recyl);
            StoryFragment.this.layoutManager = new GridLayoutManager(StoryFragment.this.getActivity(), 2);
            StoryFragment.this.recyclerView.setLayoutManager(StoryFragment.this.layoutManager);
            try {
                if (StoryFragment.this.recyclerView.getItemDecorationCount() == 0)
                    StoryFragment.this.recyclerView.addItemDecoration(new GridSpacingItemDecoration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final Object doInBackground(Object[] params) {
            try {
                File directory = new File(StoryFragment.this.storyPath);
                // savedFiles is replaced on each load. The new adapter gets the current
                // selectedFiles and an ItemActionListener2 that reaches this fragment through
                // outer. If either step throws, the old adapter stays and onPostExecute installs
                // it again.
                StoryFragment.savedFiles = StoryFragment.this.fileUtils.listImageFiles(directory);
                StoryFragment.this.adapter = new StoryGalleryAdapter(StoryFragment.this.getActivity(), StoryFragment.savedFiles, StoryFragment.this.selectedFiles, new ItemActionListener2(this));
            } catch (Exception ignored) {
            }

            return "";
        }

        @Override
        public final void onPostExecute(Object result) {
            // Stops the pull-to-refresh spinner, installs the adapter, then hides the initial
            // progress bar.
            StoryFragment.this.refreshLayout.setRefreshing(false);
            StoryFragment.this.recyclerView.setAdapter(StoryFragment.this.adapter);
            StoryFragment.this.progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView, storyPath, fileUtils, refreshLayout and progressBar are all used by
        // LoadFilesTask, so they are set before the first load starts on the last line.
        this.rootView = (ViewGroup)inflater.inflate(R.layout.fragment_story, container, false);
        // Images are read from a fixed folder under the external storage root.
        this.storyPath = Environment.getExternalStorageDirectory() + "/DCIM/GB Status save/Image and Video/";
        this.fileUtils = new StatusHelper();
        this.refreshLayout = this.rootView.findViewById(R.id.refresh_pull);
        this.progressBar = this.rootView.findViewById(R.id.progressBar);
        this.refreshLayout.setOnRefreshListener(new ReloadRefreshListener(this));
        new LoadFilesTask().execute();
        return this.rootView;
    }


}
