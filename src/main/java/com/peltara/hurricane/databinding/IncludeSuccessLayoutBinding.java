/*
 * Holds the success text view of the included layout; the subclass fills it from slot 1 of the
 * mapped views, once, in its constructor.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Success message included by the binding and password screens.
 */
public abstract class IncludeSuccessLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindingSuccess;

  public IncludeSuccessLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bindingSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindingSuccess = bindingSuccess;
  }
}
