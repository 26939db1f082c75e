package com.fy.baselibrary.utils.drawable;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fy.baselibrary.application.ioc.ConfigUtils;
import com.fy.baselibrary.utils.ResUtils;

/**
 * Drawable loading and tinting.
 */
public class TintUtils {

    /**
     * Drawable {@code id}; {@code type} is the svgCompat drawableType (0: a normal or vector
     * drawable, the only type in use, loaded through AppCompatResources).
     */
    public static Drawable getDrawable(@DrawableRes int id, int type) {
        // The type argument does not affect loading here; null when the id can't be loaded.
        return AppCompatResources.getDrawable(ConfigUtils.getAppCtx(), id);
    }

    /** Drawable {@code id} tinted with colour resource {@code color}. */
    public static Drawable getTintDrawable(@DrawableRes int id, int type, @ColorRes int color) {
        return setDrawableTintColor(getDrawable(id, type), ResUtils.getColor(color));
    }

    /** A tinted copy of {@code drawable}. */
    public static Drawable setDrawableTintColor(Drawable drawable, @ColorInt int color) {
        // A null drawable passes through as null.
        if (drawable == null) return null;
        // mutate first so the tint stays on this drawable and doesn't spread to others sharing the
        // same resource state.
        Drawable d = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(d, color);
        return d;
    }

    /** Sets {@code drawable} as the compound drawable of {@code tv} at {@code location}: 0 left, 1 top, 2 right, 3 bottom. */
    public static void setTxtIconLocal(TextView tv, Drawable drawable, int location) {
        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is used.
        if (drawable != null) drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The other three sides are set to null, removing any drawables there; a location outside
        // 0 to 3 throws.
        Drawable[] ds = new Drawable[4];
        ds[location] = drawable;
        tv.setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);
    }
}
