/*
 * Binds the account-association layout from a 3-slot array: slot 0 is the root LinearLayout, slot
 * 1 the included header binding and slot 2 fragmentContainer. With no variables of its own, it
 * only tracks the header. It forwards invalidation, pending checks, the lifecycle owner and bind
 * execution to the header, and sets dirty bit 0x1 when the header reports a whole-object change.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prointersection.heather.R;
import com.prointersection.heather.BR;

public class AccountAssociationActBindingImpl extends AccountAssociationActBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Three slots, matching the count passed to mapBindings; head_layout is included inside
        // slot 0 and lands in slot 1.
        sIncludes =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
                0,
                new String[]{"head_layout"},
                new int[]{1},
                new int[]{R.layout.head_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragmentContainer, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AccountAssociationActBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Both tables drive mapBindings, which fills bindings[0..2]; the next constructor casts
        // those slots into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public AccountAssociationActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the header, handled as local field 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[2]
                , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
        );
        // Makes the header rebind together with this binding.
        setContainedBinding(this.head);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it, which drops an earlier header bit; either bit
            // leads to the same executeBindings.
            mDirtyFlags = 0x2L;
        }
        head.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending header work counts as pending here, even with this binding's own flags at 0.
        if (head.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        head.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHead((com.drarinor.common.databinding.HeadLayoutBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeHead(com.drarinor.common.databinding.HeadLayoutBinding Head, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Cleared under the lock before the header binds, so a change the header reports during
        // that bind sets a fresh flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }

        executeBindingsOn(head);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId and stores nothing, since there are no variable fields.
        return true;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): null
    flag mapping end*/
}
