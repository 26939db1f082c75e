/*
 * Fills the email form binding from the inflated layout and keeps its two included bindings,
 * header and success panel, in step with it. Static tables tell mapBindings which slot each
 * include and each view with an id goes into. The constructor casts those slots into the base
 * fields, attaches both includes and schedules a first pass. There are no variables, so each pass
 * only clears mDirtyFlags and runs the children's pending bindings. Bit 0x1 marks a change to the
 * whole success panel, 0x2 a change to the whole header, and 0x4 a full invalidation.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.prointersection.heather.BR;

public class AccountBindingEmailFmBindingImpl extends AccountBindingEmailFmBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root LinearLayout, 1 and 2 are the includes, and 3 to 12 are
        // the views found by id. This count must match the one passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Both layouts are included directly under the view in slot 0 and land in slots 1 and 2,
        // in the order listed.
        sIncludes.setIncludes(0, 
            new String[] {"head_layout", "include_success_layout"},
            new int[] {1, 2},
            new int[] {com.prointersection.heather.R.layout.head_layout, com.prointersection.heather.R.layout.include_success_layout});
        // Maps each view id to its slot. The constructor reads these slots by number, so the two
        // must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prointersection.heather.R.id.llContent, 3);
        sViewsWithIds.put(com.prointersection.heather.R.id.tv_user_id, 4);
        sViewsWithIds.put(com.prointersection.heather.R.id.editEmailAccount, 5);
        sViewsWithIds.put(com.prointersection.heather.R.id.editVerificationCode, 6);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtSendVerificationCode, 7);
        sViewsWithIds.put(com.prointersection.heather.R.id.editPass, 8);
        sViewsWithIds.put(com.prointersection.heather.R.id.editConfirmPass, 9);
        sViewsWithIds.put(com.prointersection.heather.R.id.tv_pass_tips, 10);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtConfirm, 11);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtBindingPhoneTips, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AccountBindingEmailFmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public AccountBindingEmailFmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local fields, meaning the two includes whose ids onFieldChange
        // switches on. Slots do not follow field order: editConfirmPass comes from slot 9 and
        // editEmailAccount from slot 5, as set in sViewsWithIds.
        super(bindingComponent, root, 2
            , (com.drarinor.common.widget.CusTextInput) bindings[9]
            , (com.drarinor.common.widget.CusTextInput) bindings[5]
            , (com.drarinor.common.widget.CusTextInput) bindings[8]
            , (com.drarinor.common.widget.CusTextInput) bindings[6]
            , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.peltara.hurricane.databinding.IncludeSuccessLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            );
        // Attaching each child makes its changes come back through onFieldChange and lets this
        // binding drive the child's rebinding.
        setContainedBinding(this.head);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.successLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 and invalidating both children before requestRebind means the next
                // pass finds every level dirty.
                mDirtyFlags = 0x4L;
        }
        head.invalidateAll();
        successLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked after this binding's own flags, so a parent with no dirty bits
        // still reports pending work held by either include.
        if (head.hasPendingBindings()) {
            return true;
        }
        if (successLayout.hasPendingBindings()) {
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
        head.setLifecycleOwner(lifecycleOwner);
        successLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the success panel and 1 is the header; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSuccessLayout((com.peltara.hurricane.databinding.IncludeSuccessLayoutBinding) object, fieldId);
            case 1 :
                return onChangeHead((com.drarinor.common.databinding.HeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of the whole child (BR._all) marks it dirty; other field ids are left to the
     * child.
     */
    public final boolean onChangeSuccessLayout(com.peltara.hurricane.databinding.IncludeSuccessLayoutBinding SuccessLayout, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * As with the success panel, only BR._all counts, and here it sets bit 0x2.
     */
    public final boolean onChangeHead(com.drarinor.common.databinding.HeadLayoutBinding Head, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock first; each child then runs its own pending
            // bindings outside it.
            mDirtyFlags = 0;
        }
        executeBindingsOn(head);
        executeBindingsOn(successLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): successLayout
        flag 1 (0x2L): head
        flag 2 (0x4L): null
    flag mapping end*/
}
