/*
 * Fills the typed view fields from an inflated root whose LinearLayout contains an included header
 * and four id-bearing views. The static tables give each a slot in a 6-slot array, mapBindings
 * fills it, and the array constructor casts slots into fields. Only the header is observed,
 * feeding a two-bit dirty mask that invalidateAll and onChangeHead set and executeBindings clears
 * before rebinding the header.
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

public class SetMessageInfoActBindingImpl extends SetMessageInfoActBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: root 0, header 1, and the four ids at 2 to 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"head_layout"},
            new int[] {1},
            new int[] {R.layout.head_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvMsg, 2);
    sViewsWithIds.put(R.id.txtMsgTitle, 3);
    sViewsWithIds.put(R.id.txtMsgTime, 4);
    // txtMsgContent is slot 5, so the constructor reads bindings[5] and casts it to EditText;
    // changing a slot number here means changing that index too.
    sViewsWithIds.put(R.id.txtMsgContent, 5);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public SetMessageInfoActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public SetMessageInfoActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in parameter order, so the indices run 1, 2, 5, 4, 3 rather than upward.
    super(bindingComponent, root, 1
        , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.EditText) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    setContainedBinding(this.head);
    // The root is cast to LinearLayout, so this cast fails if the layout's root element changes
    // type.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidate bit; the header is invalidated separately just below.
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
    // Pending header bindings count as pending for this binding too.
    if (head.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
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
    // Example: the header notifying BR._all sets bit 0x1 and returns true; any other field id
    // returns false with no change.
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
