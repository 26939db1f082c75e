// Stand-in for the ConvenientBanner library's view (com.bigkoo.convenientbanner.ConvenientBanner):
// a horizontal, snapping, looping RecyclerView that pages its items, turns on a timer and reports
// clicks and page changes with the data index.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    /** Copies of the data laid end to end when there is more than one page, so paging loops. */
    private static final int LOOPS = 1000;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<T> data = new ArrayList<>();
    private CBViewHolderCreator creator;
    private OnItemClickListener itemClickListener;
    private OnPageChangeListener pageChangeListener;
    private long turnInterval;
    private boolean turning;
    private int lastPage = -1;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) return;
            if (data.size() > 1) recyclerView.smoothScrollToPosition(currentPosition() + 1);
            postDelayed(this, turnInterval);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new Adapter());
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (pageChangeListener != null) pageChangeListener.onScrollStateChanged(rv, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) pageSelected();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (pageChangeListener != null) pageChangeListener.onScrolled(rv, dx, dy);
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        creator = holderCreator;
        data.clear();
        if (datas != null) data.addAll(datas);
        lastPage = -1;
        recyclerView.getAdapter().notifyDataSetChanged();
        setFirstItemPos(0);
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    /** Shows the page of data index {@code position}, in the middle of the loop. */
    public ConvenientBanner setFirstItemPos(int position) {
        int size = data.size();
        if (size == 0) return this;
        layoutManager.scrollToPosition(size > 1 ? size * (LOOPS / 2) + position % size : 0);
        pageSelected(position % size);
        return this;
    }

    /** Turns to the next page every {@code autoTurningTime} ms; works before and after setPages. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        turnInterval = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, turnInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private int currentPosition() {
        View snap = snapHelper.findSnapView(layoutManager);
        return snap != null ? layoutManager.getPosition(snap) : layoutManager.findFirstVisibleItemPosition();
    }

    private void pageSelected() {
        int pos = currentPosition();
        if (pos != RecyclerView.NO_POSITION && !data.isEmpty()) pageSelected(pos % data.size());
    }

    private void pageSelected(int page) {
        if (page == lastPage) return;
        lastPage = page;
        if (pageChangeListener != null) pageChangeListener.onPageSelected(page);
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final Holder holder = creator.createHolder(view);
            view.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION && !data.isEmpty())
                    itemClickListener.onItemClick(pos % data.size());
            });
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.updateUI(data.get(position % data.size()));
        }

        @Override
        public int getItemCount() {
            return data.size() > 1 ? data.size() * LOOPS : data.size();
        }
    }
}
