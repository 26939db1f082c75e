package com.peltara.hurricane.z_comm.snap

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Page dots in a horizontal row, with a sliding marker laid over them in a FrameLayout. Pages are
 * counted from 1, so currentPage and switchIndex positions run 1..mNumber.
 */
class SlidingIndicator
@JvmOverloads
constructor(
    val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(mContext, attrs, defStyleAttr) {
    //表示当前滑动到的页
    var currentPage = 1
    //总页数
    var mNumber = 1
    var mFrameLayout: FrameLayout? = null
    var mLinearLayout: LinearLayout? = null
    //显示那根滑动的长条浮标
    var imageView: ImageView? = null
    var ivWidth=40
    var ivHeight=20

    fun init(context: Context, width: Int, height: Int) {
        mFrameLayout = FrameLayout(context)
        mFrameLayout!!.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        mLinearLayout = LinearLayout(context)
        mLinearLayout!!.orientation = LinearLayout.HORIZONTAL
        mLinearLayout!!.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        // Dots are built from mNumber and dotDrawable as they are at this call, so setNumber and
        // setDotBg must come before show.
        for (i in 0 until mNumber) {
            val mImageView = ImageView(context)
            mImageView.setImageDrawable(dotDrawable)
            val param: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(width / 2, height)
            param.setMargins(height / 2, 0, height / 2, 0)
            mImageView.layoutParams = param
            mLinearLayout!!.addView(mImageView)
        }
        mFrameLayout!!.addView(mLinearLayout)

        imageView = ImageView(context)
        val param: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(width / 2, height)
        param.setMargins(height / 2, 0, height / 2, 0)
        imageView!!.layoutParams = param
        imageView!!.setImageDrawable(sliderDrawable)
        mFrameLayout!!.addView(imageView)
        addView(mFrameLayout)
    }

    /**
     * [setNumber]    显示的页数，小于等于0时忽略
     */
    fun setNumber(number: Int): SlidingIndicator {
        if (number > 0) this.mNumber = number
        return this
    }

    /**
     * [设置滑动浮标的背景]
     */
    var sliderDrawable: Drawable? = null
    fun setIvSlidingBg(drawable: Drawable): SlidingIndicator {
        this.sliderDrawable = drawable
        return this
    }

    /**
     * [小圆点的背景]
     */
    var dotDrawable: Drawable? = null
    fun setDotBg(drawable: Drawable): SlidingIndicator {
        this.dotDrawable = drawable
        return this
    }

    /**
     * [显示]
     */
    fun show() {
        // Clears the earlier views so that calling show again rebuilds the dots instead of adding
        // a second set.
        this.removeAllViews()
        init(mContext, ivWidth, ivHeight)
    }

    /**
     * [切换到第position页]
     */
    fun switchIndex(position: Int) {
        if (currentPage != position) {
            val sliderParams: ViewGroup.MarginLayoutParams = imageView!!.layoutParams as ViewGroup.MarginLayoutParams
            val lastIndex = mNumber

            // The first and last page set an absolute margin rather than stepping from the current
            // one.
            if (position == lastIndex) {
                // Jumps straight to the last dot: one step is width + 2 * rightMargin, so with
                // width 20 and margin 10 and 5 pages, leftMargin = 10 + 40 * 4 = 170.
                sliderParams.leftMargin = sliderParams.rightMargin + (sliderParams.width + sliderParams.rightMargin + sliderParams.rightMargin) * (lastIndex - 1)
            } else if (position == 1) {
                // The same margins as init sets for the first dot.
                sliderParams.setMargins(ivHeight / 2, 0, ivHeight / 2, 0)
            } else if (currentPage < position) {
                // Moving forward adds one step for each page passed.
                sliderParams.leftMargin += (sliderParams.rightMargin + sliderParams.width + sliderParams.rightMargin) * (position - currentPage)
            } else {
                sliderParams.leftMargin -= (sliderParams.rightMargin + sliderParams.width + sliderParams.rightMargin) * (currentPage - position)
            }
            currentPage = position
            // Assigning the params back makes the marker's new margin take effect.
            imageView!!.layoutParams=sliderParams
        }
    }
}
