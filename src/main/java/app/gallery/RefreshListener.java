package app.gallery;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

public final class RefreshListener implements RecyclerRefreshLayout.f_2 {
    public final StatusFragment host;

    public RefreshListener(StatusFragment statusFragment) {
        this.host = statusFragment;
    }

    @Override
    public final void a() {
        // Each call starts a new LoadStatusTask on the host fragment, with no arguments.
        this.host.new LoadStatusTask().execute(new String[0]);
    }
}
