/*
 * Binds the main screen layout: it finds the toolbar, update banner, fragment container and other
 * views by index, and nests the binding of an included drawer layout so the two refresh together.
 * The static tables tell mapBindings where each view and the include go in a 15-slot array, and
 * the three-argument constructor casts those slots into the parent's fields. One dirty-flag word
 * tracks work: invalidateAll marks it, requestRebind schedules executeBindings, and
 * executeBindings clears it and flushes the drawer. The drawer is watched as local field 0, so a
 * change to it sets bit 0x1.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.prointersection.heather.BR;

public class MainActBindingImpl extends MainActBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots, indices 0 to 14; index 0 is the root, which the constructor casts to
        // DrawerLayout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The view at index 1, the FrameLayout later passed as imgDrawerBg, holds the main_drawer
        // include, and the included binding is stored at index 2, which the constructor casts to
        // MainDrawerBinding.
        sIncludes.setIncludes(1, 
            new String[] {"main_drawer"},
            new int[] {2},
            new int[] {com.prointersection.heather.R.layout.main_drawer});
        // Maps each view id to its slot in the bindings array; for example appBar maps to 4, and
        // the constructor reads bindings[4] as the AppBarLayout. These indices and the constructor
        // casts must stay in step, or a cast fails when the layout is bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prointersection.heather.R.id.frameLayout, 3);
        sViewsWithIds.put(com.prointersection.heather.R.id.appBar, 4);
        sViewsWithIds.put(com.prointersection.heather.R.id.toolbar, 5);
        sViewsWithIds.put(com.prointersection.heather.R.id.toolbarTitle, 6);
        sViewsWithIds.put(com.prointersection.heather.R.id.menuLayout, 7);
        sViewsWithIds.put(com.prointersection.heather.R.id.rightIcon1, 8);
        sViewsWithIds.put(com.prointersection.heather.R.id.rightIcon2, 9);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtVipExpiration, 10);
        sViewsWithIds.put(com.prointersection.heather.R.id.appUpdateLayout, 11);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtAppUpdate, 12);
        sViewsWithIds.put(com.prointersection.heather.R.id.imgCloseUpdate, 13);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtKillSwitch, 14);
    }

    public MainActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and uses both tables to fill the 15-entry array that the
        // next constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public MainActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which reserves field 0 for the drawer binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (com.peltara.hurricane.databinding.MainDrawerBinding) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Registers drawer as a child of this binding; hasPendingBindings, setLifecycleOwner and
        // executeBindings also forward to it.
        setContainedBinding(drawer);
        // Clears the tags that marked these two views for mapBindings.
        this.drawerLayout.setTag(null);
        this.imgDrawerBg.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Runs after super() and the field initializers, so it replaces the all-ones starting
        // flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the entry the flag mapping labels null; bit 0x1 is left to
                // onChangeDrawer, and the drawer is invalidated as well so a full refresh covers
                // both layouts.
                mDirtyFlags = 0x2L;
        }
        drawer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the drawer counts as pending here even when this binding's own flags are
        // zero.
        if (drawer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and the result is true for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Giving drawer the same owner keeps both bindings on one lifecycle.
        drawer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the drawer, is observed; any other id returns false, meaning no
        // rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawer((com.peltara.hurricane.databinding.MainDrawerBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDrawer(com.peltara.hurricane.databinding.MainDrawerBinding Drawer, int fieldId) {
        // Only a whole-object change of the drawer binding sets bit 0x1 and returns true; a change
        // to one of its single fields returns false.
        if (fieldId == BR._all) {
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
            // Flags are cleared under the lock before the drawer is flushed, so a flag set during
            // the flush survives for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the drawer's pending bindings; this layout has no expressions of its own to apply.
        androidx.databinding.ViewDataBinding.executeBindingsOn(drawer);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawer
        flag 1 (0x2L): null
    flag mapping end*/
}
