/*
 * Holds the one button of an association status layout, btnGoUseIt, and passes the binding
 * component, root and observed-field count on to ViewDataBinding.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class AccountAssociationStatusFmBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnGoUseIt;

  public AccountAssociationStatusFmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatButton btnGoUseIt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoUseIt = btnGoUseIt;
  }
}
