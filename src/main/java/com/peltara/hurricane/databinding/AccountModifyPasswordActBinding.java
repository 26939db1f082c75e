/*
 * Holds final references to the change-password form: the old, new and confirm inputs, the form
 * container and the confirm button, plus the included header and success panel bindings. A
 * subclass finds these in the inflated layout and passes them to the constructor once.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.databinding.HeadLayoutBinding;
import com.drarinor.common.widget.CusTextInput;

public abstract class AccountModifyPasswordActBinding extends ViewDataBinding {
  @NonNull
  public final CusTextInput editConfirmNewPass;

  @NonNull
  public final CusTextInput editNewPass;

  @NonNull
  public final CusTextInput editOldPass;

  /**
   * head and successLayout are nested bindings, not views; their views are reached through their
   * own fields.
   */
  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final LinearLayout modifyPassLL;

  @NonNull
  public final IncludeSuccessLayoutBinding successLayout;

  @NonNull
  public final AppCompatButton txtConfirm;

  /**
   * The local field count goes to the base class, and each argument is then stored as given.
   */
  public AccountModifyPasswordActBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CusTextInput editConfirmNewPass, CusTextInput editNewPass,
      CusTextInput editOldPass, HeadLayoutBinding head, LinearLayout modifyPassLL,
      IncludeSuccessLayoutBinding successLayout, AppCompatButton txtConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editConfirmNewPass = editConfirmNewPass;
    this.editNewPass = editNewPass;
    this.editOldPass = editOldPass;
    this.head = head;
    this.modifyPassLL = modifyPassLL;
    this.successLayout = successLayout;
    this.txtConfirm = txtConfirm;
  }
}
