/*
 * Holds typed references to the device binding screen's views (header, four image views, a text
 * view, a list and a button), each assigned once in the constructor.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarinor.common.databinding.HeadLayoutBinding;

public abstract class DeviceBindActBinding extends ViewDataBinding {
  /**
   * Binding of the included header layout.
   */
  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final ImageView imgAndroid;

  @NonNull
  public final ImageView imgIos;

  @NonNull
  public final ImageView imgMac;

  @NonNull
  public final ImageView imgPc;

  /**
   * Typed as a TextView, not a radio button.
   */
  @NonNull
  public final TextView radioBtnClose;

  /**
   * The list of bound devices; its adapter is set up by whichever code uses this binding.
   */
  @NonNull
  public final RecyclerView rvBindDevice;

  @NonNull
  public final Button txtGetMoreClient;

  public DeviceBindActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadLayoutBinding head, ImageView imgAndroid, ImageView imgIos, ImageView imgMac,
      ImageView imgPc, TextView radioBtnClose, RecyclerView rvBindDevice,
      Button txtGetMoreClient) {
    // The local field count goes to ViewDataBinding, which sizes its observed-field table from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.imgAndroid = imgAndroid;
    this.imgIos = imgIos;
    this.imgMac = imgMac;
    this.imgPc = imgPc;
    this.radioBtnClose = radioBtnClose;
    this.rvBindDevice = rvBindDevice;
    this.txtGetMoreClient = txtGetMoreClient;
  }
}
