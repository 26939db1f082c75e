/*
 * Item listeners receive the row view; its tag holds the item bound to that row.
 */
package com.fy.baselibrary.rv.adapter;

import android.view.View;

/**
 * Click callbacks of the list adapters.
 */
public interface OnListener {
    interface OnItemClickListener {
        void onItemClick(View view);
    }

    interface OnItemLongClickListener {
        boolean onLongClick(View view);
    }

    interface OnEmptyClickListener {
        void onRetry();
    }
}
