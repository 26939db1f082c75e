/*
 * Builds the home screen binding: 17 view ids get slots 1 to 17, mapBindings fills an 18-slot
 * array with the root ConstraintLayout at slot 0, and the constructor casts each slot into the
 * parent's fields. With no variables and no observed fields, executeBindings only clears the
 * single dirty flag that invalidateAll sets.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MainHomeFmBindingImpl extends MainHomeFmBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the home layout includes no other layouts.
        sIncludes = null;
        // Each id's slot must match its cast in the constructor; for example vpnSwitch is slot 4
        // and is read as bindings[4], the ring view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prointersection.heather.R.id.guideLine1, 1);
        sViewsWithIds.put(com.prointersection.heather.R.id.guideLine2, 2);
        sViewsWithIds.put(com.prointersection.heather.R.id.vpnSwitchLayout, 3);
        sViewsWithIds.put(com.prointersection.heather.R.id.vpnSwitch, 4);
        sViewsWithIds.put(com.prointersection.heather.R.id.btnVpnConn, 5);
        sViewsWithIds.put(com.prointersection.heather.R.id.selectLine, 6);
        sViewsWithIds.put(com.prointersection.heather.R.id.lineImgLayout, 7);
        sViewsWithIds.put(com.prointersection.heather.R.id.imgVpnNode, 8);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtLineName, 9);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtMode, 10);
        sViewsWithIds.put(com.prointersection.heather.R.id.imgArrowBelow, 11);
        sViewsWithIds.put(com.prointersection.heather.R.id.advertisingLayout, 12);
        sViewsWithIds.put(com.prointersection.heather.R.id.imgAdvertising, 13);
        sViewsWithIds.put(com.prointersection.heather.R.id.imgCloseAdvertising, 14);
        sViewsWithIds.put(com.prointersection.heather.R.id.popularAppLayout, 15);
        sViewsWithIds.put(com.prointersection.heather.R.id.rvViewPager2, 16);
        sViewsWithIds.put(com.prointersection.heather.R.id.slidingIndicator, 17);
    }

    public MainHomeFmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot 0 plus the 17 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public MainHomeFmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.viewpager2.widget.ViewPager2) bindings[16]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.peltara.hurricane.z_comm.snap.SlidingIndicator) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.peltara.hurricane.z_comm.HomeMainRingAnimView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // homeLayout is bindings[0], the root; its tag is cleared once mapping is done.
        this.homeLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the all-ones starting flags become 0x1 and a first
        // bind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for no variable; it just marks that a bind is
                // due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and the result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so every change report is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind, done under the same lock as invalidateAll so
            // the two 64-bit writes do not interleave.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
