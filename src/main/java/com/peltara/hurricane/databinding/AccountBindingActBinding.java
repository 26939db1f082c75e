/*
 * Holds one view, the bindingLayout FrameLayout, and passes the binding component, root and
 * observed-field count on to ViewDataBinding.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class AccountBindingActBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout bindingLayout;

  public AccountBindingActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bindingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindingLayout = bindingLayout;
  }
}
