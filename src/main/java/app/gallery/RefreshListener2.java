package app.gallery;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

public final class RefreshListener2 implements RecyclerRefreshLayout.OnRefreshListener {
    public final GalleryFragment refreshListener;

    public RefreshListener2(GalleryFragment fileFragment) {
        refreshListener = fileFragment;
    }

    /**
     * Each pull starts a new load. The task itself stops the refresh spinner when it finishes.
     */
    @Override
    public void onRefresh() {
        refreshListener.new LoadFilesTask().execute();
    }
}
