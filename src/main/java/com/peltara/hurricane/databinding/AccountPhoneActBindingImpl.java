/*
 * Binds the phone screen layout and keeps its one included header binding in step with it. The
 * two-argument constructor has mapBindings fill a six-slot array, and the three-argument
 * constructor passes those slots to the parent's fields. mDirtyFlags holds a bit for head and a
 * bit for a full invalidation, guarded by synchronizing on this; onFieldChange sets bits, and
 * executeBindings clears them before running head's pending work.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.prointersection.heather.BR;

public class AccountPhoneActBindingImpl extends AccountPhoneActBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root LinearLayout, 1 is head, and 2 to 5 are the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"head_layout"},
            new int[] {1},
            new int[] {com.prointersection.heather.R.layout.head_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example txtContact maps to slot 4, and the constructor passes bindings[4] as the
        // third view argument, which the parent stores in txtContact.
        sViewsWithIds.put(com.prointersection.heather.R.id.txtBindingPhoneNum, 2);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtContactTitle, 3);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtContact, 4);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtModifyBinding, 5);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AccountPhoneActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AccountPhoneActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed slot, localFieldId 0, which is head.
        super(bindingComponent, root, 1
            , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // initialize mBoundView0
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // As a contained binding, head sends its rebind requests up to this binding.
        setContainedBinding(this.head);
        setRootTag(root);
        // Overwrites the all-ones initial mDirtyFlags with the full-invalidation bit and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit 0x2 is set; head's bit 0x1 is left out because
                // head is invalidated directly below.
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
        // A pending bind in head counts as pending here too, even when this binding's own flags
        // are zero.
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
        // Only localFieldId 0 exists; any other id returns false without touching the flags.
        switch (localFieldId) {
            case 0 :
                return onChangeHead((com.drarinor.common.databinding.HeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHead(com.drarinor.common.databinding.HeadLayoutBinding Head, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing first keeps a change that arrives while head executes from being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(head);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): null
    flag mapping end*/
}
