/*
 * Fills RegisterEmailFmBinding from an eight-slot array built by mapBindings, with the root
 * LinearLayout in slot 0 and the seven form views in slots 1 to 7. It has no included layouts, no
 * observed fields and no binding expressions, so its bind cycle tracks a single dirty bit:
 * invalidateAll sets 0x1 and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RegisterEmailFmBindingImpl extends RegisterEmailFmBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so mapBindings receives null here and uses only the id
        // table below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prointersection.heather.R.id.editEmailAccount, 1);
        sViewsWithIds.put(com.prointersection.heather.R.id.editVerificationCode, 2);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtSendVerificationCode, 3);
        sViewsWithIds.put(com.prointersection.heather.R.id.editPass, 4);
        sViewsWithIds.put(com.prointersection.heather.R.id.editConfirmPass, 5);
        sViewsWithIds.put(com.prointersection.heather.R.id.editRecommendCode, 6);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtLogin, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public RegisterEmailFmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids mapped below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public RegisterEmailFmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange has no cases. Arguments follow the
        // parent's field order: editConfirmPass reads slot 5 and editEmailAccount reads slot 1,
        // matching the id table above.
        super(bindingComponent, root, 0
            , (com.drarinor.common.widget.CusTextInput) bindings[5]
            , (com.drarinor.common.widget.CusTextInput) bindings[1]
            , (com.drarinor.common.widget.CusTextInput) bindings[4]
            , (com.drarinor.common.widget.CusTextInput) bindings[6]
            , (com.drarinor.common.widget.CusTextInput) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the sole dirty bit, after the root tag is in place, so the first pass is pending.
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
        // With no observed fields, every call falls through and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
