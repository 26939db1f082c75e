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
 * Equal gaps between the cells of a grid of `column` columns; with draw the gaps are painted.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int column;
    private final Paint paint;

    private GridItemDecoration(int space, int column, Paint paint) {
        this.space = space;
        this.column = column;
        this.paint = paint;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos < 0) return;
        int col = pos % column;
        outRect.left = col * space / column;
        outRect.right = space - (col + 1) * space / column;
        outRect.top = pos >= column ? space : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            c.drawRect(v.getRight(), v.getTop(), v.getRight() + space, v.getBottom() + space, paint);
            c.drawRect(v.getLeft(), v.getBottom(), v.getRight(), v.getBottom() + space, paint);
        }
    }

    public static class Builder {
        private int column = 1;
        private boolean draw = true;
        @DimenRes
        private int mSpace = R.dimen.rv_divider_height;

        public static Builder init() {
            return new Builder();
        }

        public Builder setColumn(int column) {
            this.column = Math.max(1, column);
            return this;
        }

        public Builder setDraw(boolean draw) {
            this.draw = draw;
            return this;
        }

        public GridItemDecoration create(Context context) {
            Paint paint = null;
            if (draw) {
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(ContextCompat.getColor(context, R.color.stroke));
            }
            return new GridItemDecoration(context.getResources().getDimensionPixelSize(mSpace), column, paint);
        }
    }
}
