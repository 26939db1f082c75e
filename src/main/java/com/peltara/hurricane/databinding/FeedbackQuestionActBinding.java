/*
 * Abstract view holder for the feedback form. It keeps final references to the two text inputs,
 * four radio buttons, the image list and its add button, two text views and the included header's
 * binding. A subclass maps the inflated views and passes each one to the constructor, which only
 * stores them after ViewDataBinding's own setup.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarinor.common.databinding.HeadLayoutBinding;

/**
 * Feedback form: header, message and email inputs, four kind buttons, image grid and submit.
 */
public abstract class FeedbackQuestionActBinding extends ViewDataBinding {
  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editFeedbackMsg;

  @NonNull
  public final RadioButton feedbackType1;

  @NonNull
  public final RadioButton feedbackType2;

  @NonNull
  public final RadioButton feedbackType3;

  @NonNull
  public final RadioButton feedbackType4;

  /**
   * Binding of the included header layout, not a plain view; it has its own pending bindings and
   * lifecycle owner.
   */
  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView txtAddTelegram;

  @NonNull
  public final TextView txtFeedBack;

  /**
   * Parameters follow field-name order, not the slot order the Impl uses.
   */
  public FeedbackQuestionActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editEmail, EditText editFeedbackMsg, RadioButton feedbackType1,
      RadioButton feedbackType2, RadioButton feedbackType3, RadioButton feedbackType4,
      HeadLayoutBinding head, ImageView imgAdd, RecyclerView rvImg, TextView txtAddTelegram,
      TextView txtFeedBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editEmail = editEmail;
    this.editFeedbackMsg = editFeedbackMsg;
    this.feedbackType1 = feedbackType1;
    this.feedbackType2 = feedbackType2;
    this.feedbackType3 = feedbackType3;
    this.feedbackType4 = feedbackType4;
    this.head = head;
    this.imgAdd = imgAdd;
    this.rvImg = rvImg;
    this.txtAddTelegram = txtAddTelegram;
    this.txtFeedBack = txtFeedBack;
  }
}
