/*
 * Builds a popup window from a subclass layout. Callers set size, dimming and animation first.
 * onCreateView then inflates the layout, lets convertView fill it through a ViewHolder, applies
 * the stored size, and makes the popup focusable and dismissable by an outside touch. When the dim
 * level is strictly between 0 and 1 and the context unwraps to an Activity, the activity window's
 * alpha is lowered at build time and set back to 1 by the dismiss listener. setWidthAndHeight and
 * setBgAlpha have effect only when called before onCreateView, because their values are read only
 * there.
 */
package com.fy.baselibrary.base.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import com.fy.baselibrary.base.ViewHolder;

/**
 * Base popup: subclasses give the layout and fill it in convertView (size in dp, background dim,
 * animation); onCreateView builds it, the caller then shows it (e.g. showAsDropDown).
 */
public abstract class CommonPopupWindow extends PopupWindow {
    protected Context mContext;
    private int widthDp;
    private int heightDp;
    private float bgAlpha = 1f;

    @LayoutRes
    public abstract int initLayoutId();

    public abstract void convertView(ViewHolder holder);

    public CommonPopupWindow onCreateView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(initLayoutId(), null, false);
        setContentView(view);
        convertView(ViewHolder.create(view));
        float density = context.getResources().getDisplayMetrics().density;
        // Positive values are dp and are converted to pixels with rounding: 101 dp at density 1.5
        // gives (int)(151.5 + 0.5) = 152. Zero means WRAP_CONTENT. Negative values pass through
        // unchanged, so MATCH_PARENT (-1) or WRAP_CONTENT (-2) can be given directly.
        setWidth(widthDp > 0 ? (int) (widthDp * density + 0.5f) : widthDp == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : widthDp);
        setHeight(heightDp > 0 ? (int) (heightDp * density + 0.5f) : heightDp == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : heightDp);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Activity act = activity();
        if (act != null && bgAlpha > 0f && bgAlpha < 1f) {
            setWindowAlpha(act, bgAlpha);
            // This listener replaces any dismiss listener set before onCreateView. A listener set
            // later replaces this one, and the window then stays dimmed after dismissal.
            setOnDismissListener(() -> setWindowAlpha(act, 1f));
        }
        return this;
    }

    public void setWidthAndHeight(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** Dims the host activity while shown; 0 or 1 means no dimming. */
    public void setBgAlpha(float bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public void setAnim(@StyleRes int anim) {
        setAnimationStyle(anim);
    }

    private Activity activity() {
        Context c = mContext;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private static void setWindowAlpha(Activity act, float alpha) {
        // The window attributes are read, changed and written back, because a change to alpha
        // takes effect only through setAttributes.
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = alpha;
        act.getWindow().setAttributes(lp);
    }
}
