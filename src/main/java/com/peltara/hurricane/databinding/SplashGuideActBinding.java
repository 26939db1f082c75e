/*
 * Abstract data-binding holder for the splash guide layout, exposing a constraint guideline and
 * four text views as final fields. A generated subclass resolves these views from the inflated
 * layout and passes them to the constructor.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class SplashGuideActBinding extends ViewDataBinding {
  @NonNull
  public final Guideline bannerLine;

  @NonNull
  public final TextView txtAccountAssociation;

  @NonNull
  public final TextView txtAccountLogin;

  @NonNull
  public final TextView txtPrivacyPolicyTips;

  @NonNull
  public final TextView txtVisitorLogin;

  /**
   * Only stores the views it is handed; the subclass maps them out of the layout, and
   * _localFieldCount goes unchanged to the base class.
   */
  public SplashGuideActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bannerLine, TextView txtAccountAssociation, TextView txtAccountLogin,
      TextView txtPrivacyPolicyTips, TextView txtVisitorLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLine = bannerLine;
    this.txtAccountAssociation = txtAccountAssociation;
    this.txtAccountLogin = txtAccountLogin;
    this.txtPrivacyPolicyTips = txtPrivacyPolicyTips;
    this.txtVisitorLogin = txtVisitorLogin;
  }
}
