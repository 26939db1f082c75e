/*
 * Abstract view holder for the web page screen: the included header binding and the FrameLayout
 * that hosts the web content. The constructor only stores what a subclass maps.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.databinding.HeadLayoutBinding;

/**
 * Web page screen: header and the container of the web fragment.
 */
public abstract class H5ActBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout h5Layout;

  @NonNull
  public final HeadLayoutBinding head;

  public H5ActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout h5Layout, HeadLayoutBinding head) {
    super(_bindingComponent, _root, _localFieldCount);
    this.h5Layout = h5Layout;
    this.head = head;
  }
}
