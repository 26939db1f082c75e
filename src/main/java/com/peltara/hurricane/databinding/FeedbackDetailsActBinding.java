/*
 * Holds the views of the feedback conversation layout that the binding implementation fills in:
 * the EasyPullLayout, the input field, the included head binding, the photo button and the message
 * list. The fields are set once in the constructor and are final.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarinor.common.databinding.HeadLayoutBinding;
import com.fy.baselibrary.widget.refresh.EasyPullLayout;

/**
 * Feedback conversation screen: header, pull layout with the message list, photo button and input.
 */
public abstract class FeedbackDetailsActBinding extends ViewDataBinding {
  @NonNull
  public final EasyPullLayout epl;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RecyclerView rvMsg;

  /**
   * Parameters follow field-name order; callers pass the matching view slots.
   */
  public FeedbackDetailsActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasyPullLayout epl, EditText etInput, HeadLayoutBinding head, ImageView ivPhoto,
      RecyclerView rvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epl = epl;
    this.etInput = etInput;
    this.head = head;
    this.ivPhoto = ivPhoto;
    this.rvMsg = rvMsg;
  }
}
