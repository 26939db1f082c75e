/*
 * Adds a tap-to-clear icon to an EditText by painting the icon into a bitmap that becomes the
 * view's background. onDraw builds the bitmap, the icon bounds, the click area and the right
 * padding once per size, and onSizeChanged drops them so the next draw rebuilds them.
 * afterTextChanged shows that background only while there is text. onTouchEvent clears the text
 * when a press lands in the click area while the icon is shown.
 */
package com.drarinor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.prointersection.heather.R;
import com.fy.baselibrary.utils.DensityUtils;

public class ClearableEditText extends AppCompatEditText implements TextWatcher {
    public Drawable drawableRight;  //右侧图标
    public Bitmap bgBitmap;
    public Rect drawableBounds;  //Drawable大小
    public Rect drawableClickRect;  //图标点击区域
    public int drawableRightPadding;  //图标右侧padding值
    public boolean isDisplayIcon;  //是否显示右侧图标
    public int drawableSize;  //drawable尺寸

    public ClearableEditText(@NonNull Context context) {
        this(context, null);
    }

    public ClearableEditText(@NonNull Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.editTextStyle);
    }

    public ClearableEditText(@NonNull Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        initView(attributeSet);
    }

    /**
     * Defaults are the delete drawable, 2dp of right padding and a 17dp icon; the TypedArray is
     * recycled once the values are read.
     */
    public final void initView(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ClearableEditText);
        int drawableResId = typedArray.getResourceId(R.styleable.ClearableEditText_drawableRight, R.drawable.delete);
        drawableRightPadding = typedArray.getDimensionPixelSize(R.styleable.ClearableEditText_drawableRightPadding, DensityUtils.dp2px(2));
        drawableSize = typedArray.getDimensionPixelSize(R.styleable.ClearableEditText_drawableSize, DensityUtils.dp2px(17));
        typedArray.recycle();

        drawableRight = ContextCompat.getDrawable(getContext(), drawableResId);
        //TextWatcher监听
        addTextChangedListener(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs once per size: the bitmap is kept until onSizeChanged clears it, so later draws
        // skip this block.
        if (bgBitmap == null) {
            bgBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvasBg = new Canvas(bgBitmap);  //Canvas必须设置一个bitmap
            //确定Drawable大小
            if (drawableBounds == null) {
                // The bounds are a square of drawableSize, set once and kept across size changes.
                drawableBounds = new Rect(0, 0, drawableSize, drawableSize);
                drawableRight.setBounds(drawableBounds);
            }

            //保存画布状态
            canvasBg.save();
            //确定Drawable位置，准备绘制
            //Drawable在EditText中垂直居中
            int top = (getHeight() - drawableBounds.height()) / 2;
            //Drawable在EditText的右侧
            int left = getWidth() - drawableBounds.width() - drawableBounds.width() / 2 -
                    drawableRightPadding;
            // Example: width 300, height 60, icon 20 and padding 6 give top (60-20)/2 = 20 and
            // left 300-20-10-6 = 264, so the icon sits half its width plus the padding in from the
            // right edge.
            canvasBg.translate(left, top);
            //绘制图标
            drawableRight.draw(canvasBg);
            //记录图标点击区域
            if (drawableClickRect == null) {
                // The click area spans the full height and reaches top pixels past the icon on
                // each side; with the numbers above it runs from 244 to 304 horizontally and from
                // 0 to 60 vertically.
                drawableClickRect = new Rect(left - top, 0, left + drawableBounds.width() +
                        top, getHeight());
            }

            // The background is set with the icon showing; the afterTextChanged call below removes
            // it again when the field is empty.
            setBackgroundDrawable(new BitmapDrawable(getResources(), bgBitmap));
            //重新设定EdiText右侧padding值
            int paddingRight = drawableBounds.width() + (getHeight() - drawableBounds.height()) / 2;
            // The new right padding, icon width plus the vertical gap, keeps text from running
            // under the icon: 20 + 20 = 40 in the example, and a larger existing padding is kept
            // instead.
            paddingRight = paddingRight < getPaddingRight() ? getPaddingRight() : paddingRight;
            setPadding(getPaddingLeft(), getPaddingTop(), paddingRight, getPaddingBottom());
            //恢复画布状态
            canvasBg.restore();

            //解决定义为非特有属性时,获取焦点时,删除文本属性不会出现
            afterTextChanged(getEditableText());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The background and the icon's click area are drawn again for the new size.
        bgBitmap = null;
        drawableClickRect = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // isDisplayIcon is tested first, so the click area is checked only while the icon is
        // shown; returning true consumes the press so the base class does not handle it.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isDisplayIcon && drawableClickRect.contains((int) event.getX(),
                (int) event.getY())) {
            // Clearing the text triggers afterTextChanged, which hides the icon.
            setText(null);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Null or empty text hides the icon; whitespace counts as text.
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            isDisplayIcon = false;
        } else {
            isDisplayIcon = true;
        }

        // Builds a new BitmapDrawable around the same bitmap on each text change; with no text the
        // background is removed entirely.
        setBackgroundDrawable(isDisplayIcon ? new BitmapDrawable(getResources(), bgBitmap) : null);
    }

}
