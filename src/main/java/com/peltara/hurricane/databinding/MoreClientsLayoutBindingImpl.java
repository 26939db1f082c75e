/*
 * Binds a layout whose root LinearLayout holds an included head_layout and a RecyclerView, and
 * keeps lifecycle, invalidation and rebinding in step between them. The constructor fills a
 * three-slot array through mapBindings, passes slots 1 and 2 to the parent class, and keeps slot 0
 * as the root. Dirty state lives in mDirtyFlags, guarded by this object's lock: invalidateAll sets
 * it, onChangeHead ORs into it, hasPendingBindings reads it and executeBindings clears it. Each of
 * these also passes the call on to the included head binding.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.prointersection.heather.BR;

public class MoreClientsLayoutBindingImpl extends MoreClientsLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Include table for three slots: the view at slot 0 includes head_layout, and its binding
        // is placed in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"head_layout"},
            new int[] {1},
            new int[] {com.prointersection.heather.R.layout.head_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only rvPlatform is found by id; it lands in slot 2, which the constructor casts to
        // RecyclerView.
        sViewsWithIds.put(com.prointersection.heather.R.id.rvPlatform, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public MoreClientsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MoreClientsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which onFieldChange routes to
        // onChangeHead.
        super(bindingComponent, root, 1
            , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Links head to this binding; it must follow super, which is where head is assigned.
        setContainedBinding(this.head);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the root tag is set, because it calls head.invalidateAll and schedules
        // a rebind.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
    /**
     * Only fieldId BR._all marks flag 0x1 dirty and reports the change; any other field is ignored and
     * returns false.
     */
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(head);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): null
    flag mapping end*/
}
