/*
 * Binds the association form from a 6-slot array built once from the view tree: slot 0 is the root
 * LinearLayout and slots 1 to 5 are the views mapped in sViewsWithIds. There are no included
 * layouts, observed fields or variables. The dirty flag therefore only records whether a full
 * invalidation is waiting, and executeBindings just clears it.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prointersection.heather.R;

public class AccountAssociationFmBindingImpl extends AccountAssociationFmBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because the layout includes no other layout, so mapBindings uses only the id table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editToken, 1);
        sViewsWithIds.put(R.id.editTokenDesc, 2);
        sViewsWithIds.put(R.id.btnAssociation, 3);
        sViewsWithIds.put(R.id.btnScanAssociation, 4);
        sViewsWithIds.put(R.id.txtContactCustomerService, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AccountAssociationFmBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public AccountAssociationFmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange never has a field to route and always returns false.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (EditText) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only flag 0x1 exists here; every invalidation sets it and requests a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole bind, because nothing in this layout takes a bound value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
