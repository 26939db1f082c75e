package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for feedback_act; only the root is bound.
 */
public abstract class FeedbackActBinding extends ViewDataBinding {
  /**
   * The local field count is passed through; the implementation passes 0.
   */
  public FeedbackActBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
