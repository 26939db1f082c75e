/*
 * Fills the log-out screen binding from the inflated layout and keeps its one included header
 * binding in step with it. Static tables place the root in slot 0, the header in slot 1, and the
 * warning text and button in slots 2 and 3. The constructor casts these into the base fields,
 * attaches the header and schedules a first pass. With no variables, a pass only clears
 * mDirtyFlags and runs the header's pending bindings; bit 0x1 marks a change to the whole header
 * and 0x2 a full invalidation.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.prointersection.heather.BR;

public class AccountLogoutActBindingImpl extends AccountLogoutActBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root, the header include and the two views found by id; this must match
        // the 4 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"head_layout"},
            new int[] {1},
            new int[] {com.prointersection.heather.R.layout.head_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prointersection.heather.R.id.txtRiskWarning, 2);
        sViewsWithIds.put(com.prointersection.heather.R.id.btnLogOut, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AccountLogoutActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AccountLogoutActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, because the header is the only observed child and uses local
        // field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Attaching the header routes its changes back here and lets this binding drive its
        // rebinding.
        setContainedBinding(this.head);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; the header is invalidated as well, so the next
                // pass rebinds both levels.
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
        // Pending work in the header counts even when this binding's own flags are 0.
        if (head.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so it follows this binding's lifecycle.
        head.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHead((com.drarinor.common.databinding.HeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId BR._all, a change of the whole header, marks this binding dirty.
     */
    public final boolean onChangeHead(com.drarinor.common.databinding.HeadLayoutBinding Head, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }



    @Override
    public void executeBindings() {
        // The flags are cleared under the lock before the header runs its pending bindings.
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
