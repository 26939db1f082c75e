/*
 * Abstract data-binding holder for the splash layout, exposing its advertising image and skip text
 * as final, non-null view fields that a generated subclass fills in from the inflated root.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SplashActBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAdvertising;

  @NonNull
  public final TextView tvSkip;

  public SplashActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAdvertising, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAdvertising = imgAdvertising;
    this.tvSkip = tvSkip;
  }
}
