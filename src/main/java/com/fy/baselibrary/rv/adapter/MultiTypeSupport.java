package com.fy.baselibrary.rv.adapter;

/**
 * Picks the view type of an item and the layout of a view type.
 */
public interface MultiTypeSupport<T> {
    int getLayoutId(int itemType);

    /**
     * The result is passed back to getLayoutId and must never be -10001.
     */
    int getItemViewType(int position, T t);
}
