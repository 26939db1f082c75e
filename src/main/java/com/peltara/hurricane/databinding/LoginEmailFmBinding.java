/*
 * Exposes the email login form's two custom input fields and its login button. The subclass
 * constructor sets each once from its mapped view slots, and no data variables are declared.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.widget.CusTextInput;

/**
 * Email login form.
 */
public abstract class LoginEmailFmBinding extends ViewDataBinding {
  @NonNull
  public final CusTextInput editEmailAccount;

  /**
   * This password input is taken by the subclass from slot 2.
   */
  @NonNull
  public final CusTextInput editPass;

  @NonNull
  public final AppCompatButton txtLogin;

  public LoginEmailFmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CusTextInput editEmailAccount, CusTextInput editPass, AppCompatButton txtLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editEmailAccount = editEmailAccount;
    this.editPass = editPass;
    this.txtLogin = txtLogin;
  }
}
