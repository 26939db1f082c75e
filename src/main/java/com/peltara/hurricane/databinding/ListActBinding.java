/*
 * Exposes list_act's pull layout and list view along with the included header. The header is a
 * nested binding object, not a view, so it has its own rebind cycle.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarinor.common.databinding.HeadLayoutBinding;
import com.fy.baselibrary.widget.refresh.EasyPullLayout;

/**
 * Plain list screen: header and a pull layout holding the list.
 */
public abstract class ListActBinding extends ViewDataBinding {
  @NonNull
  public final EasyPullLayout epl;

  /**
   * The subclass registers this included header as a contained binding, so the parent's rebinds
   * reach it.
   */
  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final RecyclerView rvMsg;

  public ListActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasyPullLayout epl, HeadLayoutBinding head, RecyclerView rvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epl = epl;
    this.head = head;
    this.rvMsg = rvMsg;
  }
}
