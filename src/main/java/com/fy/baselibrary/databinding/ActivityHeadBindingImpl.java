/*
 * Implements the activity_head binding. A static table assigns view ids to slots 1 to 6, and
 * mapBindings walks the root into a seven-slot array, with slot 0 holding the root AppBarLayout.
 * The constructor passes those slots to the superclass and wraps the stub in a ViewStubProxy. It
 * then marks the binding dirty and requests a rebind. No variables or observable fields are
 * handled. Running the bindings only clears the dirty flags and forwards to the stub's binding
 * once the stub has been inflated.
 */
package com.fy.baselibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.fy.baselibrary.R;
import com.google.android.material.appbar.AppBarLayout;

public class ActivityHeadBindingImpl extends ActivityHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the indexes read in the private constructor. Changing one
        // without the other casts the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
        sViewsWithIds.put(R.id.toolbarViewStub, 3);
        sViewsWithIds.put(R.id.menuLayout, 4);
        sViewsWithIds.put(R.id.rightIcon, 5);
        sViewsWithIds.put(R.id.btnRight, 6);
    }
    @NonNull
    private final AppBarLayout boundView;

    public ActivityHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots are root slot 0 plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (FrameLayout) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[3])
            );
        this.boundView = (AppBarLayout) bindings[0];
        // Clears the root view's tag.
        this.boundView.setTag(null);
        // Links the stub proxy back to this binding, so a binding created on stub inflation
        // belongs to it.
        this.toolbarViewStub.setContainingBinding(this);

        setRootTag(root);
        // Sets the single dirty bit and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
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
            // Ignores the variable and reports true for any id.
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
        // The stub's binding stays null until the stub is inflated. Until then there is nothing to
        // forward.
        if (toolbarViewStub.getBinding() != null) {
            executeBindingsOn(toolbarViewStub.getBinding());
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending. The constructor's invalidateAll
     * then narrows this to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
