/*
 * Binds the modify-password screen layout to typed fields and keeps its two included layouts, head
 * and successLayout, in step with it. The two-argument constructor has mapBindings fill an
 * eight-slot view array, and the three-argument constructor hands those slots to the parent's
 * fields. Dirty state lives in mDirtyFlags, with one bit per included binding plus a bit for a
 * full invalidation, and every read or write of it after construction synchronizes on this.
 * onFieldChange sets bits and hasPendingBindings reads them together with the children.
 * executeBindings clears them and then runs the children's pending work; no variables are stored,
 * so the screen's own views get no bound values.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.prointersection.heather.BR;

public class AccountModifyPasswordActBindingImpl extends AccountModifyPasswordActBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: index 0 is the root LinearLayout, 1 and 2 are the included layouts, and 3
        // to 7 are the views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Both includes sit inside the view at slot 0: head_layout fills slot 1 and
        // include_success_layout fills slot 2, and the layout ids in the third array tell
        // mapBindings which layout each include holds.
        sIncludes.setIncludes(0, 
            new String[] {"head_layout", "include_success_layout"},
            new int[] {1, 2},
            new int[] {com.prointersection.heather.R.layout.head_layout,
                com.prointersection.heather.R.layout.include_success_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the array slot its view lands in; for example editConfirmNewPass goes to
        // slot 6, and the constructor passes bindings[6] as the first view argument.
        sViewsWithIds.put(com.prointersection.heather.R.id.modifyPassLL, 3);
        sViewsWithIds.put(com.prointersection.heather.R.id.editOldPass, 4);
        sViewsWithIds.put(com.prointersection.heather.R.id.editNewPass, 5);
        sViewsWithIds.put(com.prointersection.heather.R.id.editConfirmNewPass, 6);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtConfirm, 7);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AccountModifyPasswordActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public AccountModifyPasswordActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves one observed slot per included binding, matching
        // localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.drarinor.common.widget.CusTextInput) bindings[6]
            , (com.drarinor.common.widget.CusTextInput) bindings[5]
            , (com.drarinor.common.widget.CusTextInput) bindings[4]
            , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (IncludeSuccessLayoutBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            );
        // initialize mBoundView0
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // Marking head and successLayout as contained routes any rebind they request up to this
        // binding, whose executeBindings then runs them.
        setContainedBinding(this.head);
        setContainedBinding(this.successLayout);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-invalidation bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending 0x1 and 0x2 bits are dropped; the
                // children are invalidated directly on the next lines instead.
                mDirtyFlags = 0x4L;
        }
        head.invalidateAll();
        successLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are read under the lock; the children are asked only after the lock is
            // released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (head.hasPendingBindings()) {
            return true;
        }
        if (successLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        head.setLifecycleOwner(lifecycleOwner);
        successLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is successLayout (bit 0x1) and 1 is head (bit 0x2); any other id leaves
        // the flags untouched and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSuccessLayout((IncludeSuccessLayoutBinding) object, fieldId);
            case 1 :
                return onChangeHead((com.drarinor.common.databinding.HeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSuccessLayout(IncludeSuccessLayoutBinding SuccessLayout, int fieldId) {
        switch (fieldId) {
            // Only BR._all, a whole-object change, marks this binding dirty; other ids return
            // false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeHead(com.drarinor.common.databinding.HeadLayoutBinding Head, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 records a head change, and returning true tells the base class to schedule a
            // rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a bit set by a change during
            // executeBindingsOn survives for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(head);
        executeBindingsOn(successLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and returns true without storing anything.
        return true;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): successLayout
        flag 1 (0x2L): head
        flag 2 (0x4L): null
    flag mapping end*/
}
