/*
 * Starts a new LoadStatusesTask on the host fragment each time the refresh layout fires a refresh.
 */
package app.gallery;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

public final class RefreshListener implements RecyclerRefreshLayout.OnRefreshListener {
    public final StatusFragment host;

    public RefreshListener(StatusFragment statusFragment) {
        this.host = statusFragment;
    }

    @Override
    public final void onRefresh() {
        this.host.new LoadStatusesTask().execute();
    }
}
