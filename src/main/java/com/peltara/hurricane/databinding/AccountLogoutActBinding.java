/*
 * Holds final references to the log-out screen's button, its risk warning text and its included
 * header binding, which the subclass assigns once from the inflated layout.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.databinding.HeadLayoutBinding;

public abstract class AccountLogoutActBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnLogOut;

  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final TextView txtRiskWarning;

  /**
   * The implementation passes a local field count of 1, for the header include.
   */
  public AccountLogoutActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnLogOut, HeadLayoutBinding head, TextView txtRiskWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogOut = btnLogOut;
    this.head = head;
    this.txtRiskWarning = txtRiskWarning;
  }
}
