/*
 * Lets a MultiTypeSupport choose each row's view type and layout; the base's layout id of 0 is
 * never used, because getLayoutId is overridden.
 */
package com.fy.baselibrary.rv.adapter;

import android.content.Context;

import com.fy.baselibrary.base.ViewHolder;

import java.util.List;

/**
 * List adapter whose rows pick their view type and layout through a MultiTypeSupport.
 */
public abstract class MultiCommonAdapter<T, VH extends ViewHolder> extends RvCommonAdapter<T, VH> {
    protected MultiTypeSupport<T> multiTypeSupport;

    public MultiCommonAdapter(Context context, List<T> datas, MultiTypeSupport<T> multiTypeSupport) {
        super(context, 0, datas);
        this.multiTypeSupport = multiTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        // On an empty list the base type is kept, so the empty-state row still works and
        // mDatas.get is not called with position 0.
        if (mDatas == null || mDatas.isEmpty()) return super.getItemViewType(position);
        return multiTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return multiTypeSupport.getLayoutId(viewType);
    }
}
