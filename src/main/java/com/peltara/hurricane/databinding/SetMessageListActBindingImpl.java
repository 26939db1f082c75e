/*
 * Creates the binding for a layout whose LinearLayout root holds an included header, a TabLayout,
 * a FrameLayout and a button. mapBindings fills a five-slot array from the static id and include
 * tables, the array constructor casts each slot into a field, and the header is the one observed
 * field whose changes set bits in mDirtyFlags until executeBindings clears them and rebinds the
 * header.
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

public class SetMessageListActBindingImpl extends SetMessageListActBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: root 0, header 1, tabMsg 2, homeContainer 3, btnTgContactUs 4; the same 5 is
    // passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"head_layout"},
            new int[] {1},
            new int[] {R.layout.head_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabMsg, 2);
    sViewsWithIds.put(R.id.homeContainer, 3);
    sViewsWithIds.put(R.id.btnTgContactUs, 4);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public SetMessageListActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public SetMessageListActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The button comes first in the parameter list but is read from slot 4.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
        , (android.widget.FrameLayout) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        );
    // Sets this binding as the header's container, so rebind requests from the header go through
    // this one.
    setContainedBinding(this.head);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones field initializer with 0x2 and requests the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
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
    if (head.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so every id returns true and the argument is ignored.
        return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    head.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the header, matching the count of 1 given to super; any other id returns
    // false.
    switch (localFieldId) {
        case 0 :
            return onChangeHead((com.drarinor.common.databinding.HeadLayoutBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeHead(com.drarinor.common.databinding.HeadLayoutBinding Head, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Clears every bit before rebinding the header; no view of this layout reads the mask.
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
