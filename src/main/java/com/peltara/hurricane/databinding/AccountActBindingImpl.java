/*
 * Builds the account binding by walking the inflated view tree once into a 21-slot array, then
 * casting each slot into the matching field of AccountActBinding. Slot 0 is the root LinearLayout,
 * slot 1 the included header binding, and slots 2 to 20 the views listed in sViewsWithIds. The
 * layout binds no variables of its own, so the dirty-flag methods only track the header:
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings forward to it, and
 * onFieldChange marks this binding dirty when the header reports a change.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prointersection.heather.R;
import com.prointersection.heather.BR;

public class AccountActBindingImpl extends AccountActBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized 21 to match the slot count passed to mapBindings; a view id added to the layout
        // also needs a slot in sViewsWithIds and in the constructor casts.
        sIncludes =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // Inside the view at slot 0, the head_layout include is placed in slot 1 and inflated from
        // R.layout.head_layout.
        sIncludes.setIncludes(
                0,
                new String[]{"head_layout"},
                new int[]{1},
                new int[]{R.layout.head_layout});
        // The constructor casts bindings[n] using these same numbers; for example, R.id.btnLogOut
        // maps to slot 20 and is cast to AppCompatButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llUserId, 2);
        sViewsWithIds.put(R.id.txtUserName, 3);
        sViewsWithIds.put(R.id.llEmailData, 4);
        sViewsWithIds.put(R.id.txtEmailData, 5);
        sViewsWithIds.put(R.id.llPhoneData, 6);
        sViewsWithIds.put(R.id.txtPhoneData, 7);
        sViewsWithIds.put(R.id.llEmail, 8);
        sViewsWithIds.put(R.id.txtEmail, 9);
        sViewsWithIds.put(R.id.llPhone, 10);
        sViewsWithIds.put(R.id.txtPhone, 11);
        sViewsWithIds.put(R.id.llPassword, 12);
        sViewsWithIds.put(R.id.txtPassword, 13);
        sViewsWithIds.put(R.id.txtFree, 14);
        sViewsWithIds.put(R.id.txtExpirationDate, 15);
        sViewsWithIds.put(R.id.llGoPremium, 16);
        sViewsWithIds.put(R.id.txtGoPremium, 17);
        sViewsWithIds.put(R.id.txtLogout, 18);
        sViewsWithIds.put(R.id.btnAccountAssociation, 19);
        sViewsWithIds.put(R.id.btnLogOut, 20);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AccountActBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public AccountActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observed-field count because the header is local field 0, the only one
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[19]
                , (androidx.appcompat.widget.AppCompatButton) bindings[20]
                , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
        );
        // Makes the header rebind together with this binding; head is already set by the super
        // call.
        setContainedBinding(this.head);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-bits-set starting value of mDirtyFlags with 0x2 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        head.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A header with pending work counts as pending here, even when this binding's own flags
        // are 0.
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
        switch (localFieldId) {
            case 0:
                return onChangeHead((com.drarinor.common.databinding.HeadLayoutBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeHead(com.drarinor.common.databinding.HeadLayoutBinding Head, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1 and returns true; any other fieldId
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the header binds, so a change reported during that bind
            // sets a fresh flag instead of being lost.
            mDirtyFlags = 0;
        }

        executeBindingsOn(head);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId without storing the value, since there is no variable
        // field to hold it.
        return true;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): null
    flag mapping end*/
}
