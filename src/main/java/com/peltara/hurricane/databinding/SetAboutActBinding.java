/*
 * Holds final references to every view of one layout: two buttons or labels for version text, two
 * LinearLayout rows, a ConstraintLayout Guideline, five more TextViews and the binding object of
 * an included header layout. Each field is set exactly once by the constructor from arguments a
 * subclass has already resolved, so none can be swapped later.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.databinding.HeadLayoutBinding;

public abstract class SetAboutActBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNewVersions;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final TextView txtBottom;

  @NonNull
  public final TextView txtCurrentVersion;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtTG;

  @NonNull
  public final TextView txtTwitter;

  @NonNull
  public final TextView txtUserPolicy;

  public SetAboutActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNewVersions, Guideline guideLine1, HeadLayoutBinding head,
      LinearLayout llBottom, LinearLayout llContact, TextView txtBottom,
      TextView txtCurrentVersion, TextView txtPrivacyPolicy, TextView txtTG, TextView txtTwitter,
      TextView txtUserPolicy) {
    // _localFieldCount goes to the base binding, which sizes its observers for tracked fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNewVersions = btnNewVersions;
    this.guideLine1 = guideLine1;
    this.head = head;
    this.llBottom = llBottom;
    this.llContact = llContact;
    this.txtBottom = txtBottom;
    this.txtCurrentVersion = txtCurrentVersion;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtTG = txtTG;
    this.txtTwitter = txtTwitter;
    this.txtUserPolicy = txtUserPolicy;
  }
}
