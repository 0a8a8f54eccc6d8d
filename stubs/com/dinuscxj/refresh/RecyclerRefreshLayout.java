// Stand-in for com.dinuscxj:recyclerrefreshlayout, which no registry serves: a pull-to-refresh
// layout handed on to AndroidX's SwipeRefreshLayout.
package com.dinuscxj.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RecyclerRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
