/*
 * Holds final references to the views of the phone binding form, including the area-code label,
 * plus its header and success panel bindings. A subclass finds them in the inflated tree and sets
 * them once. Screens use these fields directly, and change tracking is left to the subclass.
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

public abstract class AccountBindingPhoneFmBinding extends ViewDataBinding {
  @NonNull
  public final CusTextInput editConfirmPass;

  @NonNull
  public final CusTextInput editPass;

  @NonNull
  public final CusTextInput editPhoneAccount;

  @NonNull
  public final CusTextInput editVerificationCode;

  /**
   * A nested binding for the included header; its views are reached through its own fields.
   */
  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final LinearLayout llContent;

  /**
   * A nested binding for the included success panel, not a view.
   */
  @NonNull
  public final IncludeSuccessLayoutBinding successLayout;

  @NonNull
  public final TextView tvPassTips;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView txtAreaCode;

  @NonNull
  public final TextView txtBindingPhoneTips;

  @NonNull
  public final AppCompatButton txtConfirm;

  @NonNull
  public final AppCompatButton txtSendVerificationCode;

  /**
   * The local field count goes to the base class for its observer table, and the implementation
   * passes 2 for the two includes. All other arguments are stored as given.
   */
  public AccountBindingPhoneFmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CusTextInput editConfirmPass, CusTextInput editPass,
      CusTextInput editPhoneAccount, CusTextInput editVerificationCode, HeadLayoutBinding head,
      LinearLayout llContent, IncludeSuccessLayoutBinding successLayout, TextView tvPassTips,
      TextView tvUserId, TextView txtAreaCode, TextView txtBindingPhoneTips,
      AppCompatButton txtConfirm, AppCompatButton txtSendVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editConfirmPass = editConfirmPass;
    this.editPass = editPass;
    this.editPhoneAccount = editPhoneAccount;
    this.editVerificationCode = editVerificationCode;
    this.head = head;
    this.llContent = llContent;
    this.successLayout = successLayout;
    this.tvPassTips = tvPassTips;
    this.tvUserId = tvUserId;
    this.txtAreaCode = txtAreaCode;
    this.txtBindingPhoneTips = txtBindingPhoneTips;
    this.txtConfirm = txtConfirm;
    this.txtSendVerificationCode = txtSendVerificationCode;
  }
}
