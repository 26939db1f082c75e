/*
 * Abstract view holder for the phone password-reset form. It holds an area-code TextView,
 * CusTextInput fields for phone account, verification code, new password and confirmation, and the
 * send-code and reset buttons. The constructor stores the views a subclass maps, after
 * ViewDataBinding's own setup; no included layout is held.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.widget.CusTextInput;

/**
 * Password reset by phone: area code, account, code, two password inputs and the two buttons.
 */
public abstract class ForgotPhoneGetbackFmBinding extends ViewDataBinding {
  @NonNull
  public final CusTextInput editConfirmPass;

  @NonNull
  public final CusTextInput editPass;

  @NonNull
  public final CusTextInput editPhoneAccount;

  @NonNull
  public final CusTextInput editVerificationCode;

  @NonNull
  public final TextView txtAreaCode;

  @NonNull
  public final AppCompatButton txtResetPassAndLogin;

  @NonNull
  public final AppCompatButton txtSendVerificationCode;

  /**
   * Parameters are in field-name order, so the Impl passes slot 6 (editConfirmPass) first and slot
   * 1 (txtAreaCode) fifth.
   */
  public ForgotPhoneGetbackFmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CusTextInput editConfirmPass, CusTextInput editPass, CusTextInput editPhoneAccount,
      CusTextInput editVerificationCode, TextView txtAreaCode, AppCompatButton txtResetPassAndLogin,
      AppCompatButton txtSendVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editConfirmPass = editConfirmPass;
    this.editPass = editPass;
    this.editPhoneAccount = editPhoneAccount;
    this.editVerificationCode = editVerificationCode;
    this.txtAreaCode = txtAreaCode;
    this.txtResetPassAndLogin = txtResetPassAndLogin;
    this.txtSendVerificationCode = txtSendVerificationCode;
  }
}
