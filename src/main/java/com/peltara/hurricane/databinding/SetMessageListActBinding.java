/*
 * Holds final references to a layout's AppCompatButton, included header binding, a FrameLayout
 * container and a TabLayout. Each is stored once by the constructor from views a subclass has
 * already resolved.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.databinding.HeadLayoutBinding;
import com.google.android.material.tabs.TabLayout;

public abstract class SetMessageListActBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnTgContactUs;

  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final TabLayout tabMsg;

  /**
   * This parameter order fixes the order in which a subclass must pass the resolved views.
   */
  public SetMessageListActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatButton btnTgContactUs, HeadLayoutBinding head,
      FrameLayout homeContainer, TabLayout tabMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTgContactUs = btnTgContactUs;
    this.head = head;
    this.homeContainer = homeContainer;
    this.tabMsg = tabMsg;
  }
}
