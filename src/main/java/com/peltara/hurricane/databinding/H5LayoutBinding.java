/*
 * Abstract view holder for the web content layout: the WebView, its ProgressBar and the binding of
 * the included loading layout. The constructor only stores what a subclass maps, after
 * ViewDataBinding's own setup.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Web fragment: the WebView, its progress bar and the included loading overlay.
 */
public abstract class H5LayoutBinding extends ViewDataBinding {
  /**
   * This is the included layout's binding, not a view.
   */
  @NonNull
  public final H5LoadLayoutBinding loadLayout;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final WebView webView;

  public H5LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      H5LoadLayoutBinding loadLayout, ProgressBar webProgress, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadLayout = loadLayout;
    this.webProgress = webProgress;
    this.webView = webView;
  }
}
