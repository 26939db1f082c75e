/*
 * Draws a scan overlay without keeping any state, so each onDraw works out the frame again from
 * the current size. Four translucent rectangles cover the area outside a centred square, and a
 * white stroked square outlines the frame.
 */
package com.peltara.hurricane.scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.shouzhong.scanner.IViewFinder

/** Scan overlay: dims the preview around a centred square frame. */
class TestViewFinder(context: Context) : View(context), IViewFinder {
    private val mask = Paint().apply { color = 0x80000000.toInt() }
    private val frame = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.WHITE
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // The side is 65% of the shorter edge. For example, a 1000x2000 view gives a side of 650,
        // so left is 175 and top is 675.
        val size = minOf(w, h) * 0.65f
        val left = (w - size) / 2
        val top = (h - size) / 2
        // The top and bottom bands span the full width, and the side strips cover only the frame's
        // height, so no area is dimmed twice.
        canvas.drawRect(0f, 0f, w, top, mask)
        canvas.drawRect(0f, top + size, w, h, mask)
        canvas.drawRect(0f, top, left, top + size, mask)
        canvas.drawRect(left + size, top, w, top + size, mask)
        canvas.drawRect(left, top, left + size, top + size, frame)
    }
}
