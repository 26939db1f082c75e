/*
 * Resolves inflated views of this module's three layouts to their generated binding classes, and
 * hands layouts from two other modules to those modules' own mappers through collectDependencies.
 * A layout resource id is first turned into a local case number through INTERNAL_LAYOUT_ID_LOOKUP.
 * The view's tag must then equal the expected layout tag string, or an exception is thrown.
 * getLayoutId works in the other direction, from tag string to resource id, using
 * InnerLayoutIdLookup, and convertBrIdToString maps binding variable ids through InnerBrLookup.
 */
package com.drarinor.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.databinding.ActivityFmBindingImpl;
import com.drarinor.common.databinding.HeadLayoutBindingImpl;
import com.drarinor.common.databinding.MenuItemSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout resource ids to the case numbers 1 to 3 used by the switch in getDataBinder; any
   * id not in the table reads as 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fm, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_layout, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_item_search, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get yields 0 for an unknown id, so a layout from another module skips
    // straight to return null. For example, R.layout.head_layout gives 2, and case 2 then requires
    // the tag "layout/head_layout_0".
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_fm_0".equals(tag)) {
            return new ActivityFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fm is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/head_layout_0".equals(tag)) {
            return new HeadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_layout is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/menu_item_search_0".equals(tag)) {
            return new MenuItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_item_search is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value that stands for no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, mapping to "_all"; any other id yields null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fy.baselibrary.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_fm_0", R.layout.activity_fm);
      sKeys.put("layout/head_layout_0", R.layout.head_layout);
      sKeys.put("layout/menu_item_search_0", R.layout.menu_item_search);
    }
  }
}
