/*
 * Holds final references to the views of the email binding form, along with its header and success
 * panel bindings. A subclass finds them in the inflated tree and passes them to the constructor
 * once. Screens read these fields directly; nothing here binds data or tracks changes.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.databinding.HeadLayoutBinding;
import com.drarinor.common.widget.CusTextInput;

public abstract class AccountBindingEmailFmBinding extends ViewDataBinding {
  @NonNull
  public final CusTextInput editConfirmPass;

  @NonNull
  public final CusTextInput editEmailAccount;

  @NonNull
  public final CusTextInput editPass;

  @NonNull
  public final CusTextInput editVerificationCode;

  /**
   * A nested binding for the included header, not a view; its views are reached through its own
   * fields.
   */
  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Also a nested binding, for the included success panel.
   */
  @NonNull
  public final IncludeSuccessLayoutBinding successLayout;

  @NonNull
  public final TextView tvPassTips;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView txtBindingPhoneTips;

  @NonNull
  public final AppCompatButton txtConfirm;

  @NonNull
  public final AppCompatButton txtSendVerificationCode;

  /**
   * _localFieldCount sizes the base class's table of observed fields, and the implementation
   * passes 2, one for each included binding. Every view argument is stored unchanged.
   */
  public AccountBindingEmailFmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CusTextInput editConfirmPass, CusTextInput editEmailAccount, CusTextInput editPass,
      CusTextInput editVerificationCode, HeadLayoutBinding head, LinearLayout llContent,
      IncludeSuccessLayoutBinding successLayout, TextView tvPassTips, TextView tvUserId,
      TextView txtBindingPhoneTips, AppCompatButton txtConfirm,
      AppCompatButton txtSendVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editConfirmPass = editConfirmPass;
    this.editEmailAccount = editEmailAccount;
    this.editPass = editPass;
    this.editVerificationCode = editVerificationCode;
    this.head = head;
    this.llContent = llContent;
    this.successLayout = successLayout;
    this.tvPassTips = tvPassTips;
    this.tvUserId = tvUserId;
    this.txtBindingPhoneTips = txtBindingPhoneTips;
    this.txtConfirm = txtConfirm;
    this.txtSendVerificationCode = txtSendVerificationCode;
  }
}
