/*
 * Abstract view holder for the email password-reset form. It holds four CusTextInput fields for
 * account, verification code, new password and confirmation, plus the send-code and reset buttons.
 * The constructor stores the views a subclass maps, after ViewDataBinding's setup; no included
 * layouts are held.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.widget.CusTextInput;

/**
 * Password reset by email: account, code, two password inputs and the two buttons.
 */
public abstract class ForgotEmailGetbackFmBinding extends ViewDataBinding {
  @NonNull
  public final CusTextInput editConfirmPass;

  @NonNull
  public final CusTextInput editEmailAccount;

  @NonNull
  public final CusTextInput editPass;

  @NonNull
  public final CusTextInput editVerificationCode;

  @NonNull
  public final AppCompatButton txtResetPassAndLogin;

  @NonNull
  public final AppCompatButton txtSendVerificationCode;

  /**
   * Arguments arrive in field-name order, so editConfirmPass comes first even though it sits in
   * slot 5 of the Impl.
   */
  public ForgotEmailGetbackFmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CusTextInput editConfirmPass, CusTextInput editEmailAccount, CusTextInput editPass,
      CusTextInput editVerificationCode, AppCompatButton txtResetPassAndLogin,
      AppCompatButton txtSendVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editConfirmPass = editConfirmPass;
    this.editEmailAccount = editEmailAccount;
    this.editPass = editPass;
    this.editVerificationCode = editVerificationCode;
    this.txtResetPassAndLogin = txtResetPassAndLogin;
    this.txtSendVerificationCode = txtSendVerificationCode;
  }
}
