/*
 * Maps the web layout into a 4-slot array: a FrameLayout root, the included h5_load_layout
 * binding, the WebView and the ProgressBar. Bit 0 (0x1) records full changes reported by the
 * loading layout, and bit 1 (0x2) records invalidation. Invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to the loading layout. No variables are bound,
 * so a pass only clears the bits and runs the loading layout's pass.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.prointersection.heather.BR;

/**
 * Binding for h5_layout; its 4 slots are 0 root, 1 loadLayout, 2 webView, 3 webProgress.
 */
public class H5LayoutBindingImpl extends H5LayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 includes h5_load_layout into slot 1; webView and webProgress are found by id and
        // placed in slots 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"h5_load_layout"},
            new int[] {1},
            new int[] {com.prointersection.heather.R.layout.h5_load_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prointersection.heather.R.id.webView, 2);
        sViewsWithIds.put(com.prointersection.heather.R.id.webProgress, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public H5LayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public H5LayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the loading layout. The casts follow the superclass order, so
        // slot 3 (webProgress) precedes slot 2 (webView).
        super(bindingComponent, root, 1
            , (com.peltara.hurricane.databinding.H5LoadLayoutBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[2]
            );
        // Makes this the loading layout's containing binding before it is invalidated below.
        setContainedBinding(this.loadLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The loading layout is invalidated with this binding, so it also rebinds.
        loadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the loading layout also counts as pending here.
        if (loadLayout.hasPendingBindings()) {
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
        // The loading layout gets the same lifecycle owner.
        loadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadLayout((com.peltara.hurricane.databinding.H5LoadLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLoadLayout(com.peltara.hurricane.databinding.H5LoadLayoutBinding LoadLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-layout change (BR._all) sets bit 0 and returns true; other field ids
            // return false.
            case BR._all :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the bits are cleared, so the loading layout's bindings execute in this same
        // pass.
        executeBindingsOn(loadLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
