/*
 * Holds typed references to the views of an account layout: buttons for association and log-out,
 * rows and text fields for user id, email, phone, password, plan and expiry, and the nested
 * binding of an included header. The constructor only stores what it is given and passes the
 * binding component, root and observed-field count on to ViewDataBinding. A subclass resolves the
 * views and supplies them in parameter order.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class AccountActBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnAccountAssociation;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnLogOut;

  /**
   * Binding of the included header layout rather than a View; its own views are reached through
   * it, and the subclass registers it as a contained binding.
   */
  @NonNull
  public final com.drarinor.common.databinding.HeadLayoutBinding head;

  @NonNull
  public final android.widget.LinearLayout llEmail;

  @NonNull
  public final android.widget.LinearLayout llEmailData;

  @NonNull
  public final android.widget.LinearLayout llGoPremium;

  @NonNull
  public final android.widget.LinearLayout llPassword;

  @NonNull
  public final android.widget.LinearLayout llPhone;

  @NonNull
  public final android.widget.LinearLayout llPhoneData;

  @NonNull
  public final android.widget.LinearLayout llUserId;

  @NonNull
  public final android.widget.TextView txtEmail;

  @NonNull
  public final android.widget.TextView txtEmailData;

  @NonNull
  public final android.widget.TextView txtExpirationDate;

  @NonNull
  public final android.widget.TextView txtFree;

  @NonNull
  public final android.widget.TextView txtGoPremium;

  @NonNull
  public final android.widget.TextView txtLogout;

  @NonNull
  public final android.widget.TextView txtPassword;

  @NonNull
  public final android.widget.TextView txtPhone;

  @NonNull
  public final android.widget.TextView txtPhoneData;

  @NonNull
  public final android.widget.TextView txtUserName;

  /**
   * Views arrive by position and many share a type, so a caller that swaps two LinearLayout or
   * TextView arguments still compiles but wires the wrong view to a field.
   */
  public AccountActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatButton btnAccountAssociation,
      androidx.appcompat.widget.AppCompatButton btnLogOut,
      com.drarinor.common.databinding.HeadLayoutBinding head, android.widget.LinearLayout llEmail,
      android.widget.LinearLayout llEmailData, android.widget.LinearLayout llGoPremium,
      android.widget.LinearLayout llPassword, android.widget.LinearLayout llPhone,
      android.widget.LinearLayout llPhoneData, android.widget.LinearLayout llUserId,
      android.widget.TextView txtEmail, android.widget.TextView txtEmailData,
      android.widget.TextView txtExpirationDate, android.widget.TextView txtFree,
      android.widget.TextView txtGoPremium, android.widget.TextView txtLogout,
      android.widget.TextView txtPassword, android.widget.TextView txtPhone,
      android.widget.TextView txtPhoneData, android.widget.TextView txtUserName) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding listens to;
    // the subclass passes 1, for the header.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccountAssociation = btnAccountAssociation;
    this.btnLogOut = btnLogOut;
    this.head = head;
    this.llEmail = llEmail;
    this.llEmailData = llEmailData;
    this.llGoPremium = llGoPremium;
    this.llPassword = llPassword;
    this.llPhone = llPhone;
    this.llPhoneData = llPhoneData;
    this.llUserId = llUserId;
    this.txtEmail = txtEmail;
    this.txtEmailData = txtEmailData;
    this.txtExpirationDate = txtExpirationDate;
    this.txtFree = txtFree;
    this.txtGoPremium = txtGoPremium;
    this.txtLogout = txtLogout;
    this.txtPassword = txtPassword;
    this.txtPhone = txtPhone;
    this.txtPhoneData = txtPhoneData;
    this.txtUserName = txtUserName;
  }
}
