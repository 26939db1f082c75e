package com.fy.baselibrary.utils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorRes;

import com.fy.baselibrary.utils.ResUtils;

/**
 * Builds rectangle shape drawables.
 */
public class ShapeBuilder {
    /**
     * GradientDrawable defaults to a rectangle; build returns this same instance, so later builder
     * calls change it too.
     */
    private final GradientDrawable drawable = new GradientDrawable();

    public static ShapeBuilder create() {
        return new ShapeBuilder();
    }

    /** Corner radius in pixels. */
    public ShapeBuilder radius(float px) {
        drawable.setCornerRadius(px);
        return this;
    }

    /** Border of {@code widthPx} pixels in colour resource {@code color}. */
    public ShapeBuilder stroke(float widthPx, @ColorRes int color) {
        // The width is truncated to whole pixels: 1.5 becomes 1.
        drawable.setStroke((int) widthPx, ResUtils.getColor(color));
        return this;
    }

    public Drawable build() {
        return drawable;
    }
}
