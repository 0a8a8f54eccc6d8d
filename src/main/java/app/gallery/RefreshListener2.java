/*
 * A pull-to-refresh listener that starts a new LoadFilesTask on its GalleryFragment every time the
 * user pulls.
 */
package app.gallery;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

public final class RefreshListener2 implements RecyclerRefreshLayout.OnRefreshListener {
    public final GalleryFragment fragment;

    public RefreshListener2(GalleryFragment fileFragment) {
        fragment = fileFragment;
    }

    @Override
    public void onRefresh() {
        fragment.new LoadFilesTask().execute();
    }
}
