/*
 * Fills RegisterActBinding from a six-slot array built by mapBindings and keeps the included head
 * binding in step with this one. Slot 0 is the root LinearLayout, slot 1 the head binding, and
 * slots 2 to 5 the views listed in sViewsWithIds. State is one mDirtyFlags word under this
 * object's lock: invalidateAll sets bit 0x2, a BR._all change in head sets bit 0x1, and
 * executeBindings clears the word before running head's bindings. This class binds no variables or
 * expressions of its own, so each pass only does head's work.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.prointersection.heather.BR;

public class RegisterActBindingImpl extends RegisterActBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots; the view in slot 0 includes head_layout, and its binding fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"head_layout"},
            new int[] {1},
            new int[] {com.prointersection.heather.R.layout.head_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prointersection.heather.R.id.tabLayout, 2);
        sViewsWithIds.put(com.prointersection.heather.R.id.fmRegisterLayout, 3);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtHaveAccount, 4);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtPrivacyPolicyTips, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public RegisterActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RegisterActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the parent's field order, not slot order: fmRegisterLayout comes first
        // yet reads slot 3, and head comes second and reads slot 1; swapping indices would cast
        // the wrong view.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        setContainedBinding(this.head);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        head.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards every write to the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding has no flags set, head's pending work still counts, so a change
        // made only inside head is reported.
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
            case 0 :
                return onChangeHead((com.drarinor.common.databinding.HeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId BR._all from head sets flag 0x1; other ids are not reported as changes.
     */
    public final boolean onChangeHead(com.drarinor.common.databinding.HeadLayoutBinding Head, int fieldId) {
        switch (fieldId) {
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
            // Flags are cleared before head runs, so a head change that arrives during the pass
            // sets 0x1 again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(head);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): null
    flag mapping end*/
}
