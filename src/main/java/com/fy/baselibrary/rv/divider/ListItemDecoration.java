package com.fy.baselibrary.rv.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.baselibrary.R;

/**
 * Vertical list spacing below each item but the last; with draw the gap is painted as a line.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint;

    private ListItemDecoration(int space, Paint paint) {
        this.space = space;
        this.paint = paint;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, pos >= 0 && pos < state.getItemCount() - 1 ? space : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos < 0 || pos >= state.getItemCount() - 1) continue;
            float top = child.getBottom() + child.getTranslationY();
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + space, paint);
        }
    }

    public static class Builder {
        private boolean draw = true;
        @DimenRes
        private int mSpace = R.dimen.rv_divider_height;

        public Builder setDraw(boolean draw) {
            this.draw = draw;
            return this;
        }

        public Builder setmSpace(@DimenRes int mSpace) {
            this.mSpace = mSpace;
            return this;
        }

        public ListItemDecoration create(Context context) {
            Paint paint = null;
            if (draw) {
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(ContextCompat.getColor(context, R.color.stroke));
            }
            return new ListItemDecoration(context.getResources().getDimensionPixelSize(mSpace), paint);
        }
    }
}
