/*
 * Base binding for the menu_item_search layout, exposing its FrameLayout and the appcompat
 * SearchView; both references are final and are set once by the constructor from the views passed
 * in.
 */
package com.drarinor.common.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

public abstract class MenuItemSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout menuLayout;

  @NonNull
  public final SearchView searchView;

  public MenuItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout menuLayout, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuLayout = menuLayout;
    this.searchView = searchView;
  }
}
