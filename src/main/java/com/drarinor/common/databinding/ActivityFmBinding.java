/*
 * Base binding for the activity_fm layout, exposing its FrameLayout as fmLayout;
 * ActivityFmBindingImpl supplies the view from the mapped bindings array and handles rebinding.
 */
package com.drarinor.common.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFmBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fmLayout;

  public ActivityFmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fmLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmLayout = fmLayout;
  }
}
