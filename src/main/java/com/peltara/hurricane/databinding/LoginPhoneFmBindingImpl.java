/*
 * Maps login_phone_fm into five view slots, passes the four form views to the parent and keeps the
 * root LinearLayout. No variables or observed fields exist, so invalidateAll sets dirty bit 0x1
 * and schedules a pass, and executeBindings only clears it.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for login_phone_fm; its 5 slots are 0 root, 1 txtAreaCode, 2 editPhoneAccount, 3
 * editPass, 4 txtLogin.
 */
public class LoginPhoneFmBindingImpl extends LoginPhoneFmBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slots are area code 1, phone 2, password 3 and login 4, and the constructor reads
        // the views back by these indices.
        sViewsWithIds.put(com.prointersection.heather.R.id.txtAreaCode, 1);
        sViewsWithIds.put(com.prointersection.heather.R.id.editPhoneAccount, 2);
        sViewsWithIds.put(com.prointersection.heather.R.id.editPass, 3);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtLogin, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public LoginPhoneFmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are the root plus four ids, so the largest index, 4, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LoginPhoneFmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes editPass first, so the arguments run 3, 2, 1, 4 rather than in slot
        // order; swapping the two CusTextInput casts would still compile but would exchange the
        // phone and password fields.
        super(bindingComponent, root, 0
            , (com.drarinor.common.widget.CusTextInput) bindings[3]
            , (com.drarinor.common.widget.CusTextInput) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it is only tested for non-zero.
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
