/*
 * Holds final references to a layout's included header binding, a LinearLayout container, an
 * editable text field and two text labels. The constructor only stores what it is given, so a
 * subclass must resolve each view before calling it.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.databinding.HeadLayoutBinding;

public abstract class SetMessageInfoActBinding extends ViewDataBinding {
  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final LinearLayout rvMsg;

  @NonNull
  public final EditText txtMsgContent;

  @NonNull
  public final TextView txtMsgTime;

  @NonNull
  public final TextView txtMsgTitle;

  public SetMessageInfoActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadLayoutBinding head, LinearLayout rvMsg, EditText txtMsgContent, TextView txtMsgTime,
      TextView txtMsgTitle) {
    // The observed-field count is handed to the base binding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.rvMsg = rvMsg;
    this.txtMsgContent = txtMsgContent;
    this.txtMsgTime = txtMsgTime;
    this.txtMsgTitle = txtMsgTitle;
  }
}
