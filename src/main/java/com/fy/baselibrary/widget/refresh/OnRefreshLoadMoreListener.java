package com.fy.baselibrary.widget.refresh;

/**
 * Pull-down refresh and scroll-to-end load-more callbacks of EasyPullLayout.
 */
public interface OnRefreshLoadMoreListener {
    void onRefresh();

    /**
     * After a scroll-triggered call, no further call until EasyPullLayout.stop().
     */
    void onLoadMore();
}
