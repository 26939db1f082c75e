/*
 * Constructs the binding for a layout with a LinearLayout root, an included header and seven
 * id-bearing views. Static tables give each a slot in a nine-slot array that mapBindings fills,
 * and the array constructor casts slots into the typed fields in parameter order. The header is
 * the only observed field: its changes and full invalidations set bits in mDirtyFlags,
 * hasPendingBindings checks both this mask and the header, and executeBindings clears the mask
 * then rebinds the header.
 */
package com.peltara.hurricane.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prointersection.heather.BR;
import com.prointersection.heather.R;

public class SettingActBindingImpl extends SettingActBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots: root 0, header 1, and the seven ids at 2 to 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
            new String[] {"head_layout"},
            new int[] {1},
            new int[] {R.layout.head_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.switchNotify, 2);
    // The id is tv_kill_title while the field is tvKillTitle; slot 3 links them and is read back
    // as bindings[3].
    sViewsWithIds.put(R.id.tv_kill_title, 3);
    sViewsWithIds.put(R.id.killSwitchNotify, 4);
    sViewsWithIds.put(R.id.languageRl, 5);
    sViewsWithIds.put(R.id.txtLanguage, 6);
    sViewsWithIds.put(R.id.switchPerformanceMode, 7);
    sViewsWithIds.put(R.id.txtAbout, 8);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public SettingActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public SettingActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to fit the parameters, e.g. killSwitchNotify comes from slot 4,
    // switchNotify from 2 and switchPerformanceMode from 7.
    super(bindingComponent, root, 1
        , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
        , (android.widget.Switch) bindings[4]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.Switch) bindings[2]
        , (android.widget.Switch) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        );
    setContainedBinding(this.head);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial mask with 0x2 and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The header is invalidated directly because assigning 0x2 above drops any 0x1 header bit.
    head.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A clean mask still yields true while the header has its own pending work.
    if (head.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always true; the value passed in is never read.
        return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the header on the same lifecycle owner as this binding.
    head.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeHead((com.drarinor.common.databinding.HeadLayoutBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeHead(com.drarinor.common.databinding.HeadLayoutBinding Head, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                // Bit 0x1 only records the whole-header change; the rebind itself happens in
                // executeBindings.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(head);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): head
      flag 1 (0x2L): null
    flag mapping end*/
}
