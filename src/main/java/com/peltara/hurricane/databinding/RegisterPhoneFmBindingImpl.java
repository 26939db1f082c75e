/*
 * Fills RegisterPhoneFmBinding from a nine-slot array built by mapBindings: slot 0 is the root
 * LinearLayout and slots 1 to 8 are the views listed in sViewsWithIds. Nothing is included or
 * observed and there are no binding expressions, so the bind cycle tracks one dirty bit:
 * invalidateAll sets 0x1 and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it. The flag word is read and written under this object's lock.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarinor.common.widget.CusTextInput;

public class RegisterPhoneFmBindingImpl extends RegisterPhoneFmBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so there is no include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prointersection.heather.R.id.txtAreaCode, 1);
        sViewsWithIds.put(com.prointersection.heather.R.id.editPhoneAccount, 2);
        sViewsWithIds.put(com.prointersection.heather.R.id.editVerificationCode, 3);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtSendVerificationCode, 4);
        sViewsWithIds.put(com.prointersection.heather.R.id.editPass, 5);
        sViewsWithIds.put(com.prointersection.heather.R.id.editConfirmPass, 6);
        sViewsWithIds.put(com.prointersection.heather.R.id.editRecommendCode, 7);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtLogin, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public RegisterPhoneFmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids. The count must cover the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public RegisterPhoneFmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. For example, editConfirmPass
        // reads slot 6, and txtAreaCode, sixth in the list, reads slot 1.
        super(bindingComponent, root, 0
            , (CusTextInput) bindings[6]
            , (CusTextInput) bindings[5]
            , (CusTextInput) bindings[2]
            , (CusTextInput) bindings[7]
            , (CusTextInput) bindings[3]
            , (TextView) bindings[1]
            , (AppCompatButton) bindings[8]
            , (AppCompatButton) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, before setRootTag stores this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no view is written during a pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
