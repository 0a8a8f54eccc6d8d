/*
 * Shows status media in a two-column grid that refreshes on pull, and lets the user select entries
 * in a contextual action mode to save them into a folder under external storage or share them.
 * LoadStatusTask builds a StoryAdapter over either content-URI MediaItems or plain Files, chosen
 * by helper.isAndroid11OrHigher(), and stores the loaded list in static allItems or allFiles. The
 * action-mode callback, toggleSelection and both tasks share the selection fields, and each change
 * to a selection list is followed by handing that list to the adapter. onCreateView must run
 * first, because it sets statusDirPath, helper and the views that the tasks and callbacks
 * dereference.
 */
package app.gallery;

import android.app.ProgressDialog;
import android.content.Intent;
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

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.gb.statussave.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Keeps two parallel selection models. MediaItem entries with content URIs in selectedItems are
 * used when helper.isAndroid11OrHigher() is true, and plain File entries in selectedFiles are
 * used otherwise. Every branch must touch only the list that matches that check.
 */
public
class StatusFragment2 extends androidx.fragment.app.Fragment {

    /**
     * Set once in onCreateView. Only the pre-Android-11 load reads it, as the folder whose files
     * are listed.
     */
    public String statusDirPath;
    /**
     * Cleared when the action mode is destroyed. Nothing in this class sets it to true.
     */
    public boolean isMultiSelect = false;

    public ArrayList<File> selectedFiles = new ArrayList<File>();
    public ArrayList<MediaItem> selectedItems = new ArrayList<>();
    /**
     * Static, so the latest loaded list outlives any one fragment instance. Each load replaces the
     * reference rather than adding to the old list.
     */
    public static ArrayList<MediaItem> allItems = new ArrayList<>();
    public static ArrayList<File> allFiles = new ArrayList<File>();

    /**
     * Null until a LoadStatusTask background step has built one, and replaced with a new instance
     * on every load.
     */
    public StoryAdapter adapter;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public StatusHelper helper;
    public  ViewGroup rootView;
    public RecyclerRefreshLayout refreshLayout;
    public ProgressBar progressBar;

    /**
     * Non-null only while the contextual bar is shown. toggleSelection does nothing while it is
     * null, and onDestroyActionMode resets it to null.
     */
    public ActionMode actionMode;
    public Menu context_menu;


    /**
     * Drives the contextual bar. Save, share and select-all each act only on the selection list
     * that matches the platform check.
     */
    public ActionMode.Callback actionCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_multiselect, menu);
            context_menu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed after creation, so it
            // is not refreshed here.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Saving starts only when the matching list has entries. An empty or null selection
            // still returns true, which consumes the click without running the task.
            if (item.getItemId() == R.id.action_save) {
                if (helper.isAndroid11OrHigher()) {
                    if (selectedItems == null || selectedItems.size() == 0) return true;
                    new SaveStatusTask().execute();
                    return true;
                }else {
                    if (selectedFiles == null || selectedFiles.size() == 0) {
                        return true;
                    }
                    new SaveStatusTask().execute();
                    return true;
                }

            } else if (item.getItemId() == R.id.action_share){
                // Every selected entry goes out in one ACTION_SEND_MULTIPLE intent. The wildcard
                // type lets images and videos travel together.
                if (helper.isAndroid11OrHigher()) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "");
                        intent.setType("*/*");

                        ArrayList<Uri> fileListUri=new ArrayList<>();
                        if (selectedItems != null && selectedItems.size() > 0) {
                            // On the newer path each MediaItem already carries a content URI,
                            // which is passed as it stands.
                            for (MediaItem file : selectedItems) fileListUri.add(file.uri);
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileListUri);
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {e.printStackTrace();}

                }else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "");
                        intent.setType("*/*");

                        ArrayList<Uri> fileListUri=new ArrayList<>();
                        if (selectedFiles != null && selectedFiles.size() > 0) {
                            // Plain File paths are turned into content URIs through the
                            // FileProvider authority (package name plus ".provider"), so the
                            // receiving app can read them.
                            for (File file : selectedFiles) fileListUri.add(FileProvider.getUriForFile(getActivity(),getActivity().getPackageName()+".provider",file));
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileListUri);
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {e.printStackTrace();}

                }
                 // Reached when the matching selection is empty or building the intent threw. The
                 // grid is reloaded, the bar is closed and the click is reported as not handled.
                 try {
                     new LoadStatusTask().execute();
                     if(actionMode != null) {
                         actionMode.finish();
                     }
                    return false;
                } catch (Exception e) {e.printStackTrace();}
            }
            else if(item.getItemId() == R.id.action_select_all){
                if (helper.isAndroid11OrHigher()) {
                    // Select-all works as a toggle. When the selection size equals the number of
                    // visible stories, it is replaced by an empty list and the title becomes 0;
                    // otherwise every story is copied in. Example: with 6 stories, 6 selected
                    // clears all, while 4 selected selects all 6.
                    if (selectedItems != null && selectedItems.size() == adapter.stories.size()) {
                        selectedItems = new ArrayList<>();
                        if(actionMode != null)
                            actionMode.setTitle("" + 0);
                        adapter.updateStories(adapter.stories, selectedItems);
                        return true;
                    }
                    selectedItems = new ArrayList<>();
                    selectedItems.addAll(adapter.stories);
                    if(actionMode != null){
                        if(selectedItems != null && selectedItems.size() > 0)
                            actionMode.setTitle(""+selectedItems.size());
                    }
                    adapter.updateStories(adapter.stories, selectedItems);
                    return true;
                }else {
                    // Same toggle for the File path, comparing counts against adapter.files.
                    if (selectedFiles != null && selectedFiles.size() == adapter.files.size()) {
                        selectedFiles = new ArrayList<>();
                        if(actionMode != null)
                            actionMode.setTitle("" + 0);
                        adapter.updateFiles(adapter.files, selectedFiles);
                        return true;
                    }
                    selectedFiles = new ArrayList<>();
                    selectedFiles.addAll(adapter.files);
                    if(actionMode != null){
                        if(selectedFiles != null && selectedFiles.size() > 0)
                            actionMode.setTitle(""+selectedFiles.size());
                    }
                    adapter.updateFiles(adapter.files, selectedFiles);
                    return true;
                }
            }
            return false;
            }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Ending the mode installs a new empty selection and gives the adapter the full static
            // list, so the grid shows every entry unmarked.
            if (helper.isAndroid11OrHigher()) {
                actionMode = null;
                isMultiSelect = false;
                selectedItems  = new ArrayList<>();
                adapter.updateStories(allItems, selectedItems);
            }else {
                actionMode = null;
                isMultiSelect = false;
                selectedFiles = new ArrayList<File>();
                adapter.updateFiles(allFiles, selectedFiles);
            }
        }
    };

    /**
     * Flips the entry at the adapter position into or out of the selection. Entries match by name,
     * not identity, so a copy from a reloaded list still matches the earlier entry. When the last
     * entry is removed, the bar is finished. Example: with selection {a.jpg, b.mp4}, tapping a.jpg
     * removes it and sets the title to 1; tapping c.jpg instead adds it and sets the title to 3.
     */
    public void toggleSelection(int position) {
        if (helper.isAndroid11OrHigher()) {
            if (actionMode != null) {

                boolean found = false;
                if (selectedItems != null && selectedItems.size() > 0) {
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (selectedItems.get(i).name.equals(adapter.stories.get(position).name)) {
                            selectedItems.remove(i);
                            found = true;
                            // Only the first entry with a matching name is removed.
                            break;
                        }
                    }
                }
                if (!found)
                    selectedItems.add(adapter.stories.get(position));

                if(selectedItems.size() > 0)
                    actionMode.setTitle(""+selectedItems.size());
                else {
                    // Emptying the selection clears the title and ends the whole action mode
                    // instead of leaving an empty bar.
                    actionMode.setTitle("");
                    actionMode.finish();
                }

                adapter.updateStories(adapter.stories, selectedItems);
            }
        }else {
            if (actionMode != null) {

                boolean found = false;
                if (selectedFiles != null && selectedFiles.size() > 0) {
                    for (int i = 0; i < selectedFiles.size(); i++) {
                        // Same name-based match as above, using File.getName().
                        if (selectedFiles.get(i).getName().equals(adapter.files.get(position).getName())) {
                            selectedFiles.remove(i);
                            found = true;
                            break;
                        }
                    }
                }
                if (!found)
                    selectedFiles.add(adapter.files.get(position));

                if(selectedFiles.size() > 0)
                    actionMode.setTitle(""+selectedFiles.size());
                else {
                    actionMode.setTitle("");
                    actionMode.finish();
                }

                adapter.updateFiles(adapter.files,selectedFiles);
            }
        }
    }


    public StatusFragment2() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_story, container, false);

        // Prefers the folder under Android/Media when it exists, and otherwise falls back to the
        // path directly under the external storage root.
        if (new File(Environment.getExternalStorageDirectory()+"/Android/Media/com.whatsapp/WhatsApp/Media/.Statuses/").exists()) {
            statusDirPath = Environment.getExternalStorageDirectory()+"/Android/Media/com.whatsapp/WhatsApp/Media/.Statuses/";
        }else {
            statusDirPath = Environment.getExternalStorageDirectory()+"/WhatsApp/Media/.Statuses/";
        }
        helper = new StatusHelper();

        refreshLayout = (RecyclerRefreshLayout) rootView.findViewById(R.id.refresh_pull);
        progressBar = rootView.findViewById(R.id.progressBar);
        // Pull-to-refresh is delegated to RefreshDeleteListener, which is given this fragment.
        refreshLayout.setOnRefreshListener(new RefreshDeleteListener(StatusFragment2.this));
        // The first load has to come after helper and statusDirPath are assigned, because the
        // background step reads both.
        new LoadStatusTask().execute();
        return rootView;
    }

    /**
     * Builds the grid in three steps. onPreExecute prepares the RecyclerView on the UI thread,
     * doInBackground lists the media and creates the adapter, and onPostExecute attaches the
     * adapter and hides the spinner.
     */
    public class LoadStatusTask extends AsyncTask<String, String, String> {
        // enclosing fragment, reachable from listeners outside this class
        public final StatusFragment2 fragment = StatusFragment2.this;

        @Override
        protected void onPreExecute() {
            recyclerView = rootView.findViewById(R.id.recyl);
            // A fresh two-column layout manager is set on every reload.
            layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
            try {
                // Added only once, so reloads don't widen the gaps.
                if (recyclerView.getItemDecorationCount() == 0)
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration());
            } catch (Exception e) { e.printStackTrace();}

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The newer path lists MediaItems through helper. The older path lists files
                // inside statusDirPath. Each adapter receives the current selection list and a
                // listener built from this task.
                if (helper.isAndroid11OrHigher()) {
                    allItems = helper.loadStatusFiles(getActivity(),true);
                    adapter = new StoryAdapter(getActivity(), allItems, selectedItems,true, new ThumbnailSelectListener(this), 0);
                }
                else {
                    allFiles = helper.listVideoFiles(new File(statusDirPath));
                    adapter = new StoryAdapter(getActivity(), allFiles, selectedFiles,true,  new ThumbnailOpenListener(this));
                }
            } catch (Exception e) {}

            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // Stops any refresh indicator a pull started, then shows the adapter that was built.
            refreshLayout.setRefreshing(false);
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the current selection into a fixed folder under external storage while a modal
     * progress dialog is shown, then reports the outcome in a toast and closes the action mode.
     */
    public class SaveStatusTask extends AsyncTask<String,String, Boolean> {

        public ProgressDialog progressDialog;

        public SaveStatusTask() {

        }

        @Override
        protected void onPreExecute() {
            // Created and shown in one call on the UI thread, before the copying starts.
            progressDialog = ProgressDialog.show(getActivity(), null, "Saving....");
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // Only the newer path clears this flag. The older path returns false directly instead.
            boolean saved = true;
            try {
                if (!helper.isAndroid11OrHigher()) {
                    // On the first IOException this path returns false at once, so later files are
                    // not copied, while files already copied stay in place.
                    for (int i = 0; i < selectedFiles.size(); i++) {
                        try {
                            File file = selectedFiles.get(i);
                            Log.w("rrrrrr", selectedFiles.size() + "  llll");

                            // The copy keeps the source file name, so saving the same file again
                            // overwrites the earlier copy.
                            File dest = new File(Environment.getExternalStorageDirectory(), "/DCIM/GB Status save/Image and Video/" + file.getName());
                            if (!dest.getParentFile().exists()) {
                                dest.getParentFile().mkdirs();
                            }
                            if (!dest.exists()) {
                                dest.createNewFile();
                            }

                            FileChannel src = null;
                            FileChannel dst = null;
                            // Both channels are closed in finally even when the transfer throws.
                            // The IOException then reaches the per-file catch below.
                            try {
                                src = new FileInputStream(file).getChannel();
                                dst = new FileOutputStream(dest).getChannel();
                                dst.transferFrom(src, 0, src.size());
                            } finally {
                                if (src != null) {
                                    src.close();
                                }
                                if (dst != null) {
                                    dst.close();
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                } else {
                    // Each file is copied independently. One failed item does not stop the rest,
                    // and the task then reports failure.
                    for (int i = 0; i < selectedItems.size(); i++) {
                        MediaItem item = selectedItems.get(i);
                        // The destination folder is checked, and created if absent, for every
                        // item.
                        File folder = new File(Environment.getExternalStorageDirectory(), "/DCIM/GB Status save/Image and Video/");
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }

                        InputStream in = null;
                        try {
                            in = getActivity().getContentResolver().openInputStream(item.uri);
                            File dest = new File(folder, item.name);
                            // Copies in 4096-byte chunks until read returns -1. try-with-resources
                            // closes the output, and the input is closed in the finally block.
                            try (OutputStream out = new FileOutputStream(dest)) {
                                byte[] buf = new byte[4096];
                                int bytesRead;
                                while ((bytesRead = in.read(buf)) != -1) {
                                    out.write(buf, 0, bytesRead);
                                }
                                out.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                                saved = false;
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            saved = false;
                        } finally {
                            try {
                                if (in != null) in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return saved;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // The dialog from onPreExecute is dismissed before the result message appears.
            progressDialog.dismiss();

            // The Boolean from doInBackground selects between the success text and the retry text.
            Toast.makeText(getActivity(), aBoolean ? "Videos selected has been saved" : "Error Please wait and try again", Toast.LENGTH_LONG).show();
            // The adapter is handed the full list with the current selection. Finishing the mode
            // then runs onDestroyActionMode, which resets the selection.
            if (helper.isAndroid11OrHigher()) {
                try {
                    adapter.updateStories(allItems, selectedItems);
                    if(actionMode != null){
                        actionMode.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    adapter.updateFiles(allFiles, selectedFiles);
                    if(actionMode != null){
                        actionMode.finish();
                    }
                } catch (Exception e) {}
            }


        }
    }

}
