/*
 * Fills ScanQrcodeActBinding from a nine-slot array built by mapBindings and keeps the included
 * head binding in step with this one. Slot 0 is the root LinearLayout, slot 1 the head binding,
 * and slots 2 to 8 the views listed in sViewsWithIds. One mDirtyFlags word, guarded by this
 * object's lock, holds the state: invalidateAll sets 0x2, a BR._all change in head ORs in 0x1,
 * hasPendingBindings checks both this word and head, and executeBindings clears the word before
 * running head's bindings. Lifecycle owner changes are passed on to head as well.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.prointersection.heather.BR;

public class ScanQrcodeActBindingImpl extends ScanQrcodeActBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots; the view in slot 0 includes head_layout, and its binding fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"head_layout"},
            new int[] {1},
            new int[] {com.prointersection.heather.R.layout.head_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prointersection.heather.R.id.scannerViewLayout, 2);
        sViewsWithIds.put(com.prointersection.heather.R.id.scannerView, 3);
        sViewsWithIds.put(com.prointersection.heather.R.id.imgSelect, 4);
        sViewsWithIds.put(com.prointersection.heather.R.id.scanCodeStatus, 5);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtLoginPlatform, 6);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtAuthorizedLogin, 7);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtCancel, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ScanQrcodeActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 9 covers the root, head and the seven ids at indices 2 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ScanQrcodeActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, id 0, is reserved for head. Arguments follow the parent's field
        // order: imgSelect, second in the list, reads slot 4, while scannerViewLayout, fifth,
        // reads slot 2.
        super(bindingComponent, root, 1
            , (com.drarinor.common.databinding.HeadLayoutBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.shouzhong.scanner.ScannerView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Must come after super, which assigns head, and before invalidateAll, which calls into
        // head.
        setContainedBinding(this.head);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, not 0x1; bit 0x1 is the one that head changes use.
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
        if (head.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on after the parent call, so head is given the same owner.
        head.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast holds because local field 0 is the head slot, per the flag mapping.
                return onChangeHead((com.drarinor.common.databinding.HeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId BR._all of head marks flag 0x1 and counts as a change.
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
            // Cleared before head runs, so a head change that arrives during the pass sets 0x1
            // again and stays pending.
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
