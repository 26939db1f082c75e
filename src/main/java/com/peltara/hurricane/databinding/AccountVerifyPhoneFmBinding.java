/*
 * Holds typed references to the phone verification screen's views and to its included header
 * binding. The fields mirror the email verification binding except that txtPhone takes the place
 * of txtEmail.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.databinding.HeadLayoutBinding;
import com.drarinor.common.widget.CusTextInput;

public abstract class AccountVerifyPhoneFmBinding extends ViewDataBinding {
  /**
   * A CusTextInput, filled from slot 5 of the implementation's view array.
   */
  @NonNull
  public final CusTextInput editVerificationCode;

  @NonNull
  public final HeadLayoutBinding head;

  /**
   * Typed as a LinearLayout container, whatever the name suggests.
   */
  @NonNull
  public final LinearLayout txtBindingPhoneNum;

  @NonNull
  public final AppCompatButton txtConfirm;

  @NonNull
  public final TextView txtContactTitle;

  /**
   * Filled from slot 4, the slot the email screen uses for txtEmail.
   */
  @NonNull
  public final TextView txtPhone;

  /**
   * A plain Button, unlike the AppCompatButton in txtConfirm.
   */
  @NonNull
  public final Button txtSendVerificationCode;

  public AccountVerifyPhoneFmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CusTextInput editVerificationCode, HeadLayoutBinding head, LinearLayout txtBindingPhoneNum,
      AppCompatButton txtConfirm, TextView txtContactTitle, TextView txtPhone,
      Button txtSendVerificationCode) {
    // The implementation passes 1 here, one observed slot for head.
    super(_bindingComponent, _root, _localFieldCount);
    this.editVerificationCode = editVerificationCode;
    this.head = head;
    this.txtBindingPhoneNum = txtBindingPhoneNum;
    this.txtConfirm = txtConfirm;
    this.txtContactTitle = txtContactTitle;
    this.txtPhone = txtPhone;
    this.txtSendVerificationCode = txtSendVerificationCode;
  }
}
