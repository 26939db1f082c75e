/*
 * Exposes the main screen's fifteen members: the drawer layout, app bar, toolbar with its title
 * and two right icon buttons, home fragment container, update bar with its close image and text,
 * further text views, and the included drawer pane as a nested MainDrawerBinding. Every field is
 * final and assigned once in the constructor, so a subclass must supply each of them when it
 * builds the binding.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Main screen: the drawer layout with its toolbar, home container, update bar and the included
 * drawer pane.
 */
public abstract class MainActBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout appUpdateLayout;

  /**
   * This is a binding for the included pane, not a view, and the pane's own views are reached
   * through it.
   */
  @NonNull
  public final MainDrawerBinding drawer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView frameLayout;

  @NonNull
  public final AppCompatImageView imgCloseUpdate;

  @NonNull
  public final FrameLayout imgDrawerBg;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final AppCompatImageButton rightIcon1;

  @NonNull
  public final AppCompatImageButton rightIcon2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtAppUpdate;

  @NonNull
  public final TextView txtKillSwitch;

  @NonNull
  public final TextView txtVipExpiration;

  /**
   * The parameters are ordered alphabetically by field name. Several share a type: four TextViews
   * after toolbar, two LinearLayouts and two image buttons. Swapped arguments of the same type
   * would still compile but bind the wrong views.
   */
  public MainActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout appUpdateLayout, MainDrawerBinding drawer,
      DrawerLayout drawerLayout, FragmentContainerView frameLayout,
      AppCompatImageView imgCloseUpdate, FrameLayout imgDrawerBg, LinearLayout menuLayout,
      AppCompatImageButton rightIcon1, AppCompatImageButton rightIcon2, Toolbar toolbar,
      TextView toolbarTitle, TextView txtAppUpdate, TextView txtKillSwitch,
      TextView txtVipExpiration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.appUpdateLayout = appUpdateLayout;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.frameLayout = frameLayout;
    this.imgCloseUpdate = imgCloseUpdate;
    this.imgDrawerBg = imgDrawerBg;
    this.menuLayout = menuLayout;
    this.rightIcon1 = rightIcon1;
    this.rightIcon2 = rightIcon2;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtAppUpdate = txtAppUpdate;
    this.txtKillSwitch = txtKillSwitch;
    this.txtVipExpiration = txtVipExpiration;
  }
}
