/*
 * Exposes the phone login form: the area code text, the phone and password inputs and the login
 * button. The subclass constructor stores each once from its mapped view slots.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.widget.CusTextInput;

/**
 * Phone login form.
 */
public abstract class LoginPhoneFmBinding extends ViewDataBinding {
  @NonNull
  public final CusTextInput editPass;

  /**
   * Phone input, taken from slot 2.
   */
  @NonNull
  public final CusTextInput editPhoneAccount;

  /**
   * Area code text, taken from slot 1, the first non-root view.
   */
  @NonNull
  public final TextView txtAreaCode;

  @NonNull
  public final AppCompatButton txtLogin;

  public LoginPhoneFmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CusTextInput editPass, CusTextInput editPhoneAccount, TextView txtAreaCode,
      AppCompatButton txtLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editPass = editPass;
    this.editPhoneAccount = editPhoneAccount;
    this.txtAreaCode = txtAreaCode;
    this.txtLogin = txtLogin;
  }
}
