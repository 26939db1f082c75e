/*
 * Holds typed references to the phone screen's views and to its included header binding. The
 * constructor sets each one once, and all of them are final.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.databinding.HeadLayoutBinding;

public abstract class AccountPhoneActBinding extends ViewDataBinding {
  /**
   * Binding of the included header layout, not a plain view.
   */
  @NonNull
  public final HeadLayoutBinding head;

  /**
   * Typed as a LinearLayout, so code using it gets a container, not a text view.
   */
  @NonNull
  public final LinearLayout txtBindingPhoneNum;

  @NonNull
  public final TextView txtContact;

  @NonNull
  public final TextView txtContactTitle;

  @NonNull
  public final TextView txtModifyBinding;

  public AccountPhoneActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadLayoutBinding head, LinearLayout txtBindingPhoneNum, TextView txtContact,
      TextView txtContactTitle, TextView txtModifyBinding) {
    // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
    // the implementation passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.txtBindingPhoneNum = txtBindingPhoneNum;
    this.txtContact = txtContact;
    this.txtContactTitle = txtContactTitle;
    this.txtModifyBinding = txtModifyBinding;
  }
}
