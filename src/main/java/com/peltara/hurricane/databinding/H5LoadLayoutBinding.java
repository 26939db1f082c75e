package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Loading overlay of the web fragment; the root itself is the bound view.
 */
public abstract class H5LoadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadLayout;

  /**
   * loadLayout is the layout's root view, so hiding it hides the whole loading overlay.
   */
  public H5LoadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadLayout = loadLayout;
  }
}
