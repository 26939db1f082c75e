/*
 * Exposes the login_act views: the tab bar, the fragment container, three text views and the
 * included header. The header is a nested binding with its own rebind cycle rather than a view.
 * The subclass fills every field from its mapped view slots once, in its constructor.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.databinding.HeadLayoutBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Login screen: header, email/phone tabs, fragment container and the register/forgot/privacy texts.
 */
public abstract class LoginActBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fmLayout;

  /**
   * The subclass registers this included header as a contained binding, so its rebinds run with
   * the parent's.
   */
  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView txtForgetPass;

  @NonNull
  public final TextView txtPrivacyPolicyTips;

  @NonNull
  public final TextView txtRegister;

  public LoginActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fmLayout, HeadLayoutBinding head, TabLayout tabLayout, TextView txtForgetPass,
      TextView txtPrivacyPolicyTips, TextView txtRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmLayout = fmLayout;
    this.head = head;
    this.tabLayout = tabLayout;
    this.txtForgetPass = txtForgetPass;
    this.txtPrivacyPolicyTips = txtPrivacyPolicyTips;
    this.txtRegister = txtRegister;
  }
}
