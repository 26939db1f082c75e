package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for the account association screen: a header include and a container that holds a
 * fragment.
 */
public abstract class AccountAssociationActBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  @NonNull
  public final com.drarinor.common.databinding.HeadLayoutBinding head;

  /**
   * Gets its views from the Impl subclass in its fixed slot order.
   */
  public AccountAssociationActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout fragmentContainer,
      com.drarinor.common.databinding.HeadLayoutBinding head) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.head = head;
  }
}
