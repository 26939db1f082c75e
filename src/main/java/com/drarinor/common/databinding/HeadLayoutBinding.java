/*
 * Base binding for the head layout, holding final references to the app bar, the toolbar and its
 * title, a ViewStub proxy, and the right-side menu, icon and text views. HeadLayoutBindingImpl
 * fills these from its mapped bindings array in a fixed slot order, so each field here matches one
 * array index there. The stub is wrapped in a ViewStubProxy rather than held as a plain view,
 * which lets the layout it inflates later get its own binding.
 */
package com.drarinor.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.AppBarLayout;

public abstract class HeadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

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

  @NonNull
  public final TextView txtRight;

  public HeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView btnRight, FrameLayout menuLayout, AppCompatImageView rightIcon,
      Toolbar toolbar, TextView toolbarTitle, ViewStubProxy toolbarViewStub, TextView txtRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnRight = btnRight;
    this.menuLayout = menuLayout;
    this.rightIcon = rightIcon;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViewStub = toolbarViewStub;
    this.txtRight = txtRight;
  }
}
