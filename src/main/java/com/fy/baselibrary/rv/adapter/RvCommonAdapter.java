/*
 * getItemCount and getItemViewType decide whether a single empty-state row replaces the list.
 * onCreateViewHolder inflates either the empty layout with its retry view or
 * getLayoutId(viewType), then makes the adapter the row's click listener. onBindViewHolder tags
 * the row with its item and calls convert. The data methods change mDatas only and send no notify,
 * so callers must notify RecyclerView themselves.
 */
package com.fy.baselibrary.rv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.baselibrary.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout list adapter. Keeps the caller's list (no copy); each row's itemView carries its
 * item as tag, clicks go to the item click listener. With setShowEmptyView an empty list shows one
 * empty-state row.
 */
public abstract class RvCommonAdapter<T, VH extends ViewHolder> extends RecyclerView.Adapter<VH>
        implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Differs from the type 0 that rows get from the base implementation.
     */
    private static final int TYPE_EMPTY = -10001;

    protected Context mContext;
    @LayoutRes
    protected int mLayoutId;
    public List<T> mDatas;
    protected RecyclerView mRv;
    protected int mSelectedPos = -1;

    private OnListener.OnItemClickListener itemClickListener;
    private OnListener.OnItemLongClickListener itemLongClickListener;
    private OnListener.OnEmptyClickListener emptyClickListener;
    private boolean showEmptyView;
    @LayoutRes
    private int emptyLayoutId;
    @IdRes
    private int emptyClickId;

    public RvCommonAdapter(Context context, @LayoutRes int layoutId, List<T> datas) {
        this(context, layoutId, datas, null);
    }

    public RvCommonAdapter(Context context, @LayoutRes int layoutId, List<T> datas, RecyclerView rv) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        // A null list becomes a new empty list so add and size calls work; a non-null list is kept
        // as given.
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        this.mRv = rv;
    }

    public abstract void convert(VH holder, T item, int position);

    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }

    private boolean isEmpty() {
        return mDatas == null || mDatas.isEmpty();
    }

    @Override
    public int getItemCount() {
        // An empty list shows one row only when the empty view is enabled, otherwise none.
        if (isEmpty()) return showEmptyView ? 1 : 0;
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() && showEmptyView ? TYPE_EMPTY : super.getItemViewType(position);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // The empty row gets no item click listeners. An emptyClickId of 0 means there is no
            // retry view.
            VH holder = (VH) new ViewHolder(LayoutInflater.from(mContext).inflate(emptyLayoutId, parent, false));
            View click = emptyClickId == 0 ? null : holder.getView(emptyClickId);
            // The listener is read at click time, so it may be set after the row exists.
            if (click != null) click.setOnClickListener(v -> {
                if (emptyClickListener != null) emptyClickListener.onRetry();
            });
            return holder;
        }
        VH holder = (VH) ViewHolder.createViewHolder(mContext, parent, getLayoutId(viewType));
        bindOnClick(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The empty row has no item; calling mDatas.get here would fail on the empty list.
        if (holder.getItemViewType() == TYPE_EMPTY) return;
        T item = mDatas.get(position);
        setViewTag(holder, item);
        convert(holder, item, position);
    }

    /** Once per created holder: the row reports clicks and long clicks to this adapter. */
    public void bindOnClick(VH holder) {
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
    }

    /** At each bind: the row carries its item, read back by the click listeners. */
    public void setViewTag(VH holder, T item) {
        holder.itemView.setTag(item);
    }

    @Override
    public void onClick(View v) {
        // Listeners are read on each click, so they can be replaced at any time.
        if (itemClickListener != null) itemClickListener.onItemClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        return itemLongClickListener != null && itemLongClickListener.onLongClick(v);
    }

    public void setItemClickListener(OnListener.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnListener.OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * The layout and click id are read when the empty holder is created, so set them before an
     * empty list is shown.
     */
    public void setShowEmptyView(boolean show, @LayoutRes int emptyLayout, @IdRes int clickViewId) {
        this.showEmptyView = show;
        this.emptyLayoutId = emptyLayout;
        this.emptyClickId = clickViewId;
    }

    public void setOnEmptyClickListener(OnListener.OnEmptyClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * Only the reference changes; a null again becomes an empty list.
     */
    public void setmDatas(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
    }

    public void addData(List<T> datas) {
        if (datas != null) mDatas.addAll(datas);
    }

    public void addData(T data) {
        mDatas.add(data);
    }

    public void removeData(int position) {
        // An out-of-range position, such as -1 or size(), is ignored.
        if (position >= 0 && position < mDatas.size()) mDatas.remove(position);
    }
}
