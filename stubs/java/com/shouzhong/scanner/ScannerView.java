// Stand-in for the shouzhong scanner's camera view (com.shouzhong.scanner.ScannerView). The camera
// preview is a device and is not rebuilt: this is a plain frame that shows the view finder and
// opens no camera. Frames handed to decodeFrame are decoded with zxing off the main thread and
// the result reaches the callback on the main thread.
package com.shouzhong.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {
    private Callback callback;
    private boolean enableZXing;
    private volatile boolean resumed;
    private View finderView;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Where the camera would open. */
    public void onResume() {
        resumed = true;
    }

    /** Where the camera would close. */
    public void onPause() {
        resumed = false;
    }

    public void setViewFinder(IViewFinder viewFinder) {
        if (finderView != null) removeView(finderView);
        finderView = viewFinder instanceof View ? (View) viewFinder : null;
        if (finderView != null) addView(finderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEnableZXing(boolean enable) {
        enableZXing = enable;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** A preview frame, as the camera would deliver it while resumed; a frame without a code is dropped. */
    public void decodeFrame(final Bitmap frame) {
        if (!resumed || !enableZXing) return;
        new Thread(() -> {
            try {
                final Result result = new Result(ScannerUtils.decodeCode(frame));
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (callback != null) callback.result(result);
                });
            } catch (Exception ignored) {
            }
        }).start();
    }
}
