/*
 * Mirrors WebView load progress. It hides an optional loading view once progress reaches a
 * threshold, and drives an optional horizontal bar.
 */
package com.fy.baselibrary.h5;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class H5WebChromeClient extends WebChromeClient {
    /**
     * Threshold used by the bar-only constructor.
     */
    private int progress = 70;
    private View loadLayout;
    private ProgressBar webProgress;

    /**
     * @param loadLayout 加载的布局
     * @param progress   加载进度  达到这个数就不显示加载布局
     */
    public H5WebChromeClient(View loadLayout, int progress) {
        this.loadLayout = loadLayout;
        this.progress = progress;
    }

    /**
     * @param loadLayout 加载的布局
     * @param webProgress   web加载的horizontal
     * @param progress      加载进度  达到这个数就不显示加载布局
     */
    public H5WebChromeClient(View loadLayout, ProgressBar webProgress, int progress) {
        this.loadLayout = loadLayout;
        this.webProgress = webProgress;
        this.progress = progress;
    }

    public H5WebChromeClient(ProgressBar webProgress) {
        this.webProgress = webProgress;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // With threshold 70, progress 65 keeps the loading view visible and 70 hides it. Nothing
        // here shows it again.
        if (newProgress >= progress && loadLayout != null) loadLayout.setVisibility(View.GONE);
        if(webProgress != null){
            webProgress.setProgress(newProgress);
            // The bar stays visible below 100 and hides at exactly 100.
            webProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        }
    }
}
