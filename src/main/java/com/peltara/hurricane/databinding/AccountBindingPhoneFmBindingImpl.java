/*
 * Fills the phone form binding from the inflated layout and keeps its header and success panel
 * bindings in step with it. Static tables tell mapBindings where the root, the two includes and
 * each view with an id are placed. The constructor casts those slots into the base fields,
 * attaches the includes and schedules a first pass. With no variables, each pass only clears
 * mDirtyFlags and then runs both children. Bit 0x1 marks a change to the whole success panel, 0x2
 * a change to the whole header, and 0x4 a full invalidation.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.prointersection.heather.BR;

public class AccountBindingPhoneFmBindingImpl extends AccountBindingPhoneFmBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 is the root LinearLayout, 1 and 2 are the includes, and 3 to 13 are
        // the views found by id. The area-code label adds one slot to the email form's thirteen.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Both layouts sit directly under the view in slot 0 and fill slots 1 and 2 in the order
        // listed.
        sIncludes.setIncludes(0, 
            new String[] {"head_layout", "include_success_layout"},
            new int[] {1, 2},
            new int[] {com.prointersection.heather.R.layout.head_layout, com.prointersection.heather.R.layout.include_success_layout});
        // Maps each view id to its slot. The constructor casts slots by number, so a change here
        // must be matched there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prointersection.heather.R.id.llContent, 3);
        sViewsWithIds.put(com.prointersection.heather.R.id.tv_user_id, 4);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtAreaCode, 5);
        sViewsWithIds.put(com.prointersection.heather.R.id.editPhoneAccount, 6);
        sViewsWithIds.put(com.prointersection.heather.R.id.editVerificationCode, 7);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtSendVerificationCode, 8);
        sViewsWithIds.put(com.prointersection.heather.R.id.editPass, 9);
        sViewsWithIds.put(com.prointersection.heather.R.id.editConfirmPass, 10);
        sViewsWithIds.put(com.prointersection.heather.R.id.tv_pass_tips, 11);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtConfirm, 12);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtBindingPhoneTips, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AccountBindingPhoneFmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 here must equal the size given to IncludedLayouts, or the slot numbers above will
        // not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public AccountBindingPhoneFmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed includes. Fields take slots out of order: editConfirmPass
        // reads slot 10, editPhoneAccount slot 6 and txtAreaCode slot 5, matching sViewsWithIds.
        super(bindingComponent, root, 2
            , (com.drarinor.common.widget.CusTextInput) bindings[10]
            , (com.drarinor.common.widget.CusTextInput) bindings[9]
            , (com.drarinor.common.widget.CusTextInput) bindings[6]
            , (com.drarinor.common.widget.CusTextInput) bindings[7]
            , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.peltara.hurricane.databinding.IncludeSuccessLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            );
        // Attaching each child routes its changes to onFieldChange and puts its rebinding under
        // this binding's control.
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
                // Setting 0x4 and invalidating both children before requestRebind makes the next
                // pass rebind every level.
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
        // Pending work in either child counts even when this binding's own flags are 0.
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
        // The owner is passed on to both children so that they follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        head.setLifecycleOwner(lifecycleOwner);
        successLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the success panel and 1 is the header, matching the flag mapping below;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSuccessLayout((com.peltara.hurricane.databinding.IncludeSuccessLayoutBinding) object, fieldId);
            case 1 :
                return onChangeHead((com.drarinor.common.databinding.HeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, a change of the whole success panel, sets bit 0x1; other field ids return
     * false and leave the flags alone.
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
     * Only BR._all marks the header dirty, by setting bit 0x2.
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
        // The flags are cleared under the lock before the children run, and the children then
        // execute outside it.
        synchronized(this) {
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
