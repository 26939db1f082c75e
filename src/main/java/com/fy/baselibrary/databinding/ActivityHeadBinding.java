/*
 * Declares the data-binding class for the activity_head layout, holding its toolbar, title, view
 * stub, menu container, icon and right button as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_head, and every bind overload attaches to
 * a view that is already inflated. Overloads without a component argument pass DataBindingUtil's
 * default component. The fields are filled only through the constructor, by a concrete subclass
 * that finds the views.
 */
package com.fy.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.fy.baselibrary.R;

public abstract class ActivityHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRight;

  @NonNull
  public final FrameLayout menuLayout;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewStubProxy toolbarViewStub;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Each view argument is stored once in a
   * final field, so the set of views is fixed for the binding's life.
   */
  public ActivityHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRight, FrameLayout menuLayout, AppCompatImageView rightIcon, Toolbar toolbar,
      TextView toolbarTitle, ViewStubProxy toolbarViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRight = btnRight;
    this.menuLayout = menuLayout;
    this.rightIcon = rightIcon;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViewStub = toolbarViewStub;
  }

  @NonNull
  public static ActivityHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload, so both paths share one inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHeadBinding>inflateInternal(inflater, R.layout.activity_head, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean the inflated layout is not attached to any parent. The caller must
    // add the returned root itself.
    return ViewDataBinding.<ActivityHeadBinding>inflateInternal(inflater, R.layout.activity_head, null, false, component);
  }

  public static ActivityHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding's bind for activity_head to this type.
    return (ActivityHeadBinding)bind(component, view, R.layout.activity_head);
  }
}
