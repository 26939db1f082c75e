/*
 * Maps the email reset form into a 7-slot array and passes the six views with ids to the abstract
 * holder. The layout has no variables, includes or observed fields. The single dirty bit therefore
 * only records that a rebind was asked for, and executeBindings just clears it.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for forgot_email_getback_fm; its 7 slots are 0 root, 1 editEmailAccount, 2
 * editVerificationCode, 3 txtSendVerificationCode, 4 editPass, 5 editConfirmPass, 6
 * txtResetPassAndLogin.
 */
public class ForgotEmailGetbackFmBindingImpl extends ForgotEmailGetbackFmBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included; the id table puts the six views in slots 1 to 6 in layout
        // order, with slot 0 being the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prointersection.heather.R.id.editEmailAccount, 1);
        sViewsWithIds.put(com.prointersection.heather.R.id.editVerificationCode, 2);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtSendVerificationCode, 3);
        sViewsWithIds.put(com.prointersection.heather.R.id.editPass, 4);
        sViewsWithIds.put(com.prointersection.heather.R.id.editConfirmPass, 5);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtResetPassAndLogin, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ForgotEmailGetbackFmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ForgotEmailGetbackFmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. The casts follow the superclass order, so slot 5 goes first
        // and slot 3, the send-code button, goes last.
        super(bindingComponent, root, 0
            , (com.drarinor.common.widget.CusTextInput) bindings[5]
            , (com.drarinor.common.widget.CusTextInput) bindings[1]
            , (com.drarinor.common.widget.CusTextInput) bindings[4]
            , (com.drarinor.common.widget.CusTextInput) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With the root's own tag cleared, setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored, yet true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
