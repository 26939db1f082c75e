/*
 * Holds the views of an association form and stores them, passing the binding component, root and
 * observed-field count on to ViewDataBinding. The views are a token EditText with a description
 * TextView, buttons to associate and to scan for association, and a customer-service text.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

public abstract class AccountAssociationFmBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnAssociation;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnScanAssociation;

  @NonNull
  public final EditText editToken;

  @NonNull
  public final android.widget.TextView editTokenDesc;

  @NonNull
  public final android.widget.TextView txtContactCustomerService;

  /**
   * Arguments are positional; the subclass passes 0 observed fields and the five views from its
   * bindings array.
   */
  public AccountAssociationFmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatButton btnAssociation,
      androidx.appcompat.widget.AppCompatButton btnScanAssociation, EditText editToken,
      android.widget.TextView editTokenDesc, android.widget.TextView txtContactCustomerService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAssociation = btnAssociation;
    this.btnScanAssociation = btnScanAssociation;
    this.editToken = editToken;
    this.editTokenDesc = editTokenDesc;
    this.txtContactCustomerService = txtContactCustomerService;
  }
}
