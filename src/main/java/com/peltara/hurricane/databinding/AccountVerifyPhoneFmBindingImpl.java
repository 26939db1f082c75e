/*
 * Binds the phone verification screen layout and keeps its included header binding in step with
 * it. It follows the same path as the email verification binding: mapBindings fills eight slots,
 * and the second constructor passes them to the parent. mDirtyFlags, read and written under a lock
 * on this, records head changes in bit 0x1 and a full invalidation in bit 0x2. executeBindings
 * clears the flags and then runs head's pending work, with no values bound to this screen's own
 * views.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.prointersection.heather.BR;

public class AccountVerifyPhoneFmBindingImpl extends AccountVerifyPhoneFmBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root LinearLayout at 0, head at 1, and views with ids at 2 to 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"head_layout"},
            new int[] {1},
            new int[] {com.prointersection.heather.R.layout.head_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prointersection.heather.R.id.txtBindingPhoneNum, 2);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtContactTitle, 3);
        // txtPhone maps to slot 4 and reaches the parent as its sixth argument, bindings[4].
        sViewsWithIds.put(com.prointersection.heather.R.id.txtPhone, 4);
        sViewsWithIds.put(com.prointersection.heather.R.id.editVerificationCode, 5);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtSendVerificationCode, 6);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtConfirm, 7);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AccountVerifyPhoneFmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public AccountVerifyPhoneFmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order 5, 1, 2, 7, 3, 4, 6 matches the parent's parameter list; swapping two
        // slots would put a view in the wrong field or fail at the cast.
        super(bindingComponent, root, 1
            , (com.drarinor.common.widget.CusTextInput) bindings[5]
            , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        // initialize mBoundView0
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // Head becomes a contained binding, so its rebind requests go through this one.
        setContainedBinding(this.head);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 drops a pending head bit, which is harmless because head is
                // invalidated on the next line.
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
        // Pending work in head counts as pending for this binding.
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
        // localFieldId 0 is head; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHead((com.drarinor.common.databinding.HeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHead(com.drarinor.common.databinding.HeadLayoutBinding Head, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of head sets bit 0x1 and asks for a rebind.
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
            // Clearing happens before head executes, so changes during that run are kept.
            mDirtyFlags = 0;
        }
        executeBindingsOn(head);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted; nothing is stored.
        return true;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): null
    flag mapping end*/
}
