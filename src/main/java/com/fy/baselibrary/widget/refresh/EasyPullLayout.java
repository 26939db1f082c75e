package com.fy.baselibrary.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fy.baselibrary.retrofit.NetAnimListener;

/**
 * Pull layout around a RecyclerView: pulling at the top refreshes, scrolling to the end of the
 * list loads more. Edges are switched with setPullType (LEFT=1, TOP=2, RIGHT=4, BOTTOM=8).
 * As a NetAnimListener, start(1) starts a refresh and stop() ends refresh and load-more.
 */
public class EasyPullLayout extends SwipeRefreshLayout implements NetAnimListener {
    public static final int TYPE_EDGE_LEFT = 1;
    public static final int TYPE_EDGE_TOP = 2;
    public static final int TYPE_EDGE_RIGHT = 4;
    public static final int TYPE_EDGE_BOTTOM = 8;

    private OnRefreshLoadMoreListener listener;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;

    public EasyPullLayout(@NonNull Context context) {
        // Delegates so the refresh listener below is installed for both constructors.
        this(context, null);
    }

    public EasyPullLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A pull forwards to the listener set later; with none set, the spinner shows but nothing
        // is called.
        setOnRefreshListener(() -> {
            if (listener != null) listener.onRefresh();
        });
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setPullType(int edgeFlag, boolean enabled) {
        // Only TOP and BOTTOM have an effect; disabling TOP turns off the pull gesture itself.
        if ((edgeFlag & TYPE_EDGE_TOP) != 0) setEnabled(enabled);
        if ((edgeFlag & TYPE_EDGE_BOTTOM) != 0) loadMoreEnabled = enabled;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only RecyclerViews that are direct children get the load-more listener.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    // dy > 0 with no room left below means the end was reached; loadingMore and
                    // isRefreshing block repeated calls until stop().
                    if (dy > 0 && !rv.canScrollVertically(1) && loadMoreEnabled && !loadingMore
                            && !isRefreshing() && listener != null) {
                        loadingMore = true;
                        listener.onLoadMore();
                    }
                }
            });
        }
    }

    /** 1 = refresh (as if pulled at the top), any other type = load more. */
    @Override
    public void start(int netType) {
        // Without a listener neither the spinner nor the flag changes.
        if (listener == null) return;
        if (netType == 1) {
            setRefreshing(true);
            listener.onRefresh();
        } else {
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    @Override
    public void stop() {
        // Ends both modes, whichever was started.
        setRefreshing(false);
        loadingMore = false;
    }
}
