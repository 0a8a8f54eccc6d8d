/*
 * Reloads the fragment's files on every pull-to-refresh by executing a new LoadFilesTask, since
 * one AsyncTask object cannot be executed twice.
 */
package app.gallery;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

public final class ReloadRefreshListener implements RecyclerRefreshLayout.OnRefreshListener {
    public final StoryFragment fragment;

    @Override
    public final void onRefresh() {
        fragment.new LoadFilesTask().execute();
    }

    public ReloadRefreshListener(StoryFragment fragment) {
        this.fragment = fragment;
    }
}
