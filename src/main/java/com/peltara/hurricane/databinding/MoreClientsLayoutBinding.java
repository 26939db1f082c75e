/*
 * Holds the two views of a list screen: the binding of an included header layout, and the
 * RecyclerView. The constructor stores both after setting up the base class.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarinor.common.databinding.HeadLayoutBinding;

public abstract class MoreClientsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final RecyclerView rvPlatform;

  public MoreClientsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadLayoutBinding head, RecyclerView rvPlatform) {
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.rvPlatform = rvPlatform;
  }
}
