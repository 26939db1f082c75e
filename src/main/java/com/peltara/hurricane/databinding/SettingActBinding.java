/*
 * Holds final references to a layout's included header binding, three Switch toggles, a
 * RelativeLayout row and three TextViews. The constructor stores each once, so a subclass must
 * resolve all eight before calling it.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.databinding.HeadLayoutBinding;

public abstract class SettingActBinding extends ViewDataBinding {
  /**
   * A binding object for the included header rather than a view; the header's own views are
   * reached through it.
   */
  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final Switch killSwitchNotify;

  @NonNull
  public final RelativeLayout languageRl;

  @NonNull
  public final Switch switchNotify;

  @NonNull
  public final Switch switchPerformanceMode;

  @NonNull
  public final TextView tvKillTitle;

  @NonNull
  public final TextView txtAbout;

  @NonNull
  public final TextView txtLanguage;

  public SettingActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadLayoutBinding head, Switch killSwitchNotify, RelativeLayout languageRl,
      Switch switchNotify, Switch switchPerformanceMode, TextView tvKillTitle, TextView txtAbout,
      TextView txtLanguage) {
    // The base binding sizes its observers for tracked fields from this count.
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.killSwitchNotify = killSwitchNotify;
    this.languageRl = languageRl;
    this.switchNotify = switchNotify;
    this.switchPerformanceMode = switchPerformanceMode;
    this.tvKillTitle = tvKillTitle;
    this.txtAbout = txtAbout;
    this.txtLanguage = txtLanguage;
  }
}
