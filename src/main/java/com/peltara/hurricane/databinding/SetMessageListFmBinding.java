/*
 * Holds final references to a pull-to-refresh container and a RecyclerView, each stored once from
 * the constructor arguments.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.baselibrary.widget.refresh.EasyPullLayout;

public abstract class SetMessageListFmBinding extends ViewDataBinding {
  @NonNull
  public final EasyPullLayout epl;

  @NonNull
  public final RecyclerView rvMsg;

  public SetMessageListFmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasyPullLayout epl, RecyclerView rvMsg) {
    // The subclass passes 0 here, since neither field is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.epl = epl;
    this.rvMsg = rvMsg;
  }
}
