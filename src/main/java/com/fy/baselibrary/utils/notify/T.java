/*
 * Shows toasts from any thread by running the toast code on the main looper. It runs at once when
 * already on that looper, or through a Handler post otherwise. Plain text toasts use the system
 * look. Builder inflates the library's toast_view, fills in its text, an optional icon and an
 * optional tinted background, then shows it for the chosen duration. lastToast is shared by both
 * paths and holds the most recent toast, so a Builder can cancel it before showing a new one.
 */
package com.fy.baselibrary.utils.notify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fy.baselibrary.R;
import com.fy.baselibrary.application.ioc.ConfigUtils;
import com.fy.baselibrary.utils.ResUtils;
import com.fy.baselibrary.utils.drawable.TintUtils;

/**
 * Toasts; callable from any thread (shown on the main thread).
 */
public class T {
    /**
     * Only written inside runOnMain, on the main thread, so both paths read and write it from one
     * thread.
     */
    private static Toast lastToast;

    public static void show(@StringRes int id) {
        // The string is resolved on the calling thread; only the display moves to the main thread.
        show(ResUtils.getStr(id));
    }

    public static void show(CharSequence text) {
        runOnMain(() -> {
            lastToast = Toast.makeText(ConfigUtils.getAppCtx(), text, Toast.LENGTH_SHORT);
            lastToast.show();
        });
    }

    private static void runOnMain(Runnable r) {
        // Comparing loopers identifies the main thread. On any other thread, a Handler on the main
        // looper posts r, so it runs asynchronously.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Toast with the library's custom view (layout toast_view: icon and text on a tinted shape).
     */
    public static class Builder {
        private final CharSequence text;
        private boolean cancelPrevious;
        private int imageRes;
        private int txtColor;
        private int bgShape;
        private int bgTint;
        private int duration = Toast.LENGTH_SHORT;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public static Builder create(CharSequence text) {
            return new Builder(text);
        }

        /** Cancels the toast shown before this one. */
        public Builder setCancelPrevious(boolean cancelPrevious) {
            this.cancelPrevious = cancelPrevious;
            return this;
        }

        public Builder setImageResource(@DrawableRes int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public Builder setTxtColor(@ColorRes int txtColor) {
            this.txtColor = txtColor;
            return this;
        }

        /** Background: the drawable {@code shape} tinted with colour {@code tint}. */
        public Builder setBgColor(@DrawableRes int shape, @ColorRes int tint) {
            this.bgShape = shape;
            this.bgTint = tint;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        @SuppressWarnings("deprecation")
        public void show() {
            runOnMain(() -> {
                // Only the toast recorded last is cancelled; any toast shown before it keeps its
                // own timer.
                if (cancelPrevious && lastToast != null) lastToast.cancel();
                Context ctx = ConfigUtils.getAppCtx();
                // A null parent is passed because a toast view has no parent to supply layout
                // parameters.
                View view = LayoutInflater.from(ctx).inflate(R.layout.toast_view, null);
                TextView txt = view.findViewById(R.id.txtToast);
                txt.setText(text);
                if (txtColor != 0) txt.setTextColor(ResUtils.getColor(txtColor));
                ImageView img = view.findViewById(R.id.imgToast);
                // Without an image, the icon is set GONE so it takes up no space next to the text.
                if (imageRes != 0) img.setImageResource(imageRes);
                else img.setVisibility(View.GONE);
                if (bgShape != 0) {
                    View bg = view.findViewById(R.id.llToast);
                    // Type 0 loads through AppCompatResources. A tint of 0 keeps the drawable's
                    // own colours.
                    bg.setBackground(bgTint != 0 ? TintUtils.getTintDrawable(bgShape, 0, bgTint)
                            : TintUtils.getDrawable(bgShape, 0));
                }
                // A Toast with a custom view is built directly, because makeText only sets text.
                // setView is deprecated on newer Android, which the annotation above silences.
                Toast toast = new Toast(ctx);
                toast.setView(view);
                toast.setDuration(duration);
                // Recorded before show, so a later Builder with cancelPrevious can cancel this
                // toast.
                lastToast = toast;
                toast.show();
            });
        }
    }
}
