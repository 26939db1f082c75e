/*
 * Holds final, typed references to the home screen views: the connection switch area, the line
 * selector, an advertising banner with a close button, and a paged list with its sliding
 * indicator. A subclass finds the views and passes them to the constructor, which stores each one
 * once after the base class is set up.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.imageview.ShapeableImageView;
import com.peltara.hurricane.z_comm.HomeMainRingAnimView;
import com.peltara.hurricane.z_comm.snap.SlidingIndicator;

public abstract class MainHomeFmBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout advertisingLayout;

  /**
   * Declared as a plain View, so anything beyond base View methods needs a cast.
   */
  @NonNull
  public final View btnVpnConn;

  /**
   * Guidelines only position other views inside the ConstraintLayout and draw nothing.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ConstraintLayout homeLayout;

  @NonNull
  public final ConvenientBanner imgAdvertising;

  @NonNull
  public final ImageView imgArrowBelow;

  @NonNull
  public final ImageView imgCloseAdvertising;

  @NonNull
  public final ShapeableImageView imgVpnNode;

  @NonNull
  public final FrameLayout lineImgLayout;

  @NonNull
  public final LinearLayout popularAppLayout;

  @NonNull
  public final ViewPager2 rvViewPager2;

  @NonNull
  public final RelativeLayout selectLine;

  @NonNull
  public final SlidingIndicator slidingIndicator;

  @NonNull
  public final TextView txtLineName;

  @NonNull
  public final TextView txtMode;

  /**
   * A custom view type from the app's own package; its drawing and animation are defined in that
   * class.
   */
  @NonNull
  public final HomeMainRingAnimView vpnSwitch;

  @NonNull
  public final RelativeLayout vpnSwitchLayout;

  /**
   * Arguments follow the fields' alphabetical order; several share a type (two Guidelines, two
   * FrameLayouts, two ImageViews, two RelativeLayouts, two TextViews), so a swapped pair would
   * still compile.
   */
  public MainHomeFmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout advertisingLayout, View btnVpnConn, Guideline guideLine1, Guideline guideLine2,
      ConstraintLayout homeLayout, ConvenientBanner imgAdvertising, ImageView imgArrowBelow,
      ImageView imgCloseAdvertising, ShapeableImageView imgVpnNode, FrameLayout lineImgLayout,
      LinearLayout popularAppLayout, ViewPager2 rvViewPager2, RelativeLayout selectLine,
      SlidingIndicator slidingIndicator, TextView txtLineName, TextView txtMode,
      HomeMainRingAnimView vpnSwitch, RelativeLayout vpnSwitchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertisingLayout = advertisingLayout;
    this.btnVpnConn = btnVpnConn;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.homeLayout = homeLayout;
    this.imgAdvertising = imgAdvertising;
    this.imgArrowBelow = imgArrowBelow;
    this.imgCloseAdvertising = imgCloseAdvertising;
    this.imgVpnNode = imgVpnNode;
    this.lineImgLayout = lineImgLayout;
    this.popularAppLayout = popularAppLayout;
    this.rvViewPager2 = rvViewPager2;
    this.selectLine = selectLine;
    this.slidingIndicator = slidingIndicator;
    this.txtLineName = txtLineName;
    this.txtMode = txtMode;
    this.vpnSwitch = vpnSwitch;
    this.vpnSwitchLayout = vpnSwitchLayout;
  }
}
