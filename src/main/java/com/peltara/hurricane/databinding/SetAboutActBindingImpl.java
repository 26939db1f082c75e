/*
 * Builds the typed view fields from an inflated root view. The static tables give each view id and
 * the included header a slot in a 12-slot array, mapBindings fills that array by walking the view
 * tree, and the array constructor casts each slot into a field. The header is the only observed
 * field: its changes and full invalidations set bits in mDirtyFlags, and executeBindings clears
 * the mask and forwards the rebind to the header.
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

public class SetAboutActBindingImpl extends SetAboutActBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // 12 slots: 0 is the root, 1 the included header, and 2 to 11 the ten ids below; the same 12
    // must be passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // The root at slot 0 holds one include, head_layout, whose binding goes into slot 1 and is
    // inflated from R.layout.head_layout.
    sIncludes.setIncludes(0, 
            new String[] {"head_layout"},
            new int[] {1},
            new int[] {R.layout.head_layout});
    sViewsWithIds = new SparseIntArray();
    // These slot numbers fix which index each cast reads in the constructor, e.g. btnNewVersions
    // is put at 4 and read back as bindings[4].
    sViewsWithIds.put(R.id.guideLine1, 2);
    sViewsWithIds.put(R.id.txtCurrentVersion, 3);
    sViewsWithIds.put(R.id.btnNewVersions, 4);
    sViewsWithIds.put(R.id.llContact, 5);
    sViewsWithIds.put(R.id.txtTwitter, 6);
    sViewsWithIds.put(R.id.txtTG, 7);
    sViewsWithIds.put(R.id.txt_bottom, 8);
    sViewsWithIds.put(R.id.ll_bottom, 9);
    sViewsWithIds.put(R.id.txtUserPolicy, 10);
    sViewsWithIds.put(R.id.txtPrivacyPolicy, 11);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public SetAboutActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public SetAboutActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed fields, matching head at local id 0 in onFieldChange;
    // arguments follow the superclass parameter order, not slot order.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        );
    // Sets this binding as the header's container, so rebind requests from the header are routed
    // through this one.
    setContainedBinding(this.head);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers run after super() returns, so mDirtyFlags is all ones here until
    // invalidateAll replaces it with 0x2 and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending header bit 0x1 is dropped; the header is
        // invalidated directly on the next line instead.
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
    // The header keeps its own dirty state, so a clean mask alone does not mean nothing is
    // pending.
    if (head.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so any id is reported as handled and the value is ignored.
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
    // Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other field id
    // leaves the mask unchanged and returns false.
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
