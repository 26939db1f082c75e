/*
 * Abstract view holder for the password-reset screen: the included header binding, a TabLayout and
 * the FrameLayout that hosts the chosen reset form. The constructor only stores what a subclass
 * maps.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.databinding.HeadLayoutBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Password reset screen: header, email/phone tabs and the fragment container.
 */
public abstract class ForgotPasswordActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fmRegisterLayout;

  /**
   * This is a binding, not a view; the Impl forwards invalidation and the lifecycle owner to it.
   */
  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final TabLayout tabLayout;

  public ForgotPasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fmRegisterLayout, HeadLayoutBinding head, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmRegisterLayout = fmRegisterLayout;
    this.head = head;
    this.tabLayout = tabLayout;
  }
}
