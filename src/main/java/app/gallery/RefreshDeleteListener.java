package app.gallery;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

public final class RefreshDeleteListener implements RecyclerRefreshLayout.OnRefreshListener {
    public final StatusFragment2 fragment;

    @Override
    public final void onRefresh() {
        // Starts a new StatusFragment2 LoadStatusTask per pull, since an AsyncTask instance runs
        // only once.
        fragment.new LoadStatusTask().execute();
    }

    public RefreshDeleteListener(StatusFragment2 fragment) {
        this.fragment = fragment;
    }
}
