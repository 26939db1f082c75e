/*
 * Builds the drawer binding from an inflated view tree: a static table gives each of 25 view ids a
 * slot from 1 to 25, mapBindings fills a 26-slot array with the root at slot 0, and the
 * constructor casts the slots into the parent's fields. There are no variables or observed fields,
 * so the dirty flag only records that a bind was requested. When the drawer is included in the
 * main screen, that screen's binding invalidates, queries and flushes this one.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MainDrawerBindingImpl extends MainDrawerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Slot numbers must match the casts in the three-argument constructor; for example
        // imgAdvertising maps to 25 and is read as bindings[25], the last slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prointersection.heather.R.id.llAccount, 1);
        sViewsWithIds.put(com.prointersection.heather.R.id.imgLogo, 2);
        sViewsWithIds.put(com.prointersection.heather.R.id.account, 3);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtAccount, 4);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtMemberGrade, 5);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtOrdinaryStatus, 6);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtSubscriptionStatus, 7);
        sViewsWithIds.put(com.prointersection.heather.R.id.imgScan, 8);
        sViewsWithIds.put(com.prointersection.heather.R.id.becomeMemberLayout, 9);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtMember, 10);
        sViewsWithIds.put(com.prointersection.heather.R.id.btnBecomeMember, 11);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtSubscriptionStatus2, 12);
        sViewsWithIds.put(com.prointersection.heather.R.id.findLayout, 13);
        sViewsWithIds.put(com.prointersection.heather.R.id.inviteFriendsLayout, 14);
        sViewsWithIds.put(com.prointersection.heather.R.id.membershipLayout, 15);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtAntiSoftwareLoss, 16);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtMoreClients, 17);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtOfficialWebsite, 18);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtMsgCenter, 19);
        sViewsWithIds.put(com.prointersection.heather.R.id.newMsgRead, 20);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtNewMsgDesc, 21);
        sViewsWithIds.put(com.prointersection.heather.R.id.txtCustomerFeedback, 22);
        sViewsWithIds.put(com.prointersection.heather.R.id.btnSetting, 23);
        sViewsWithIds.put(com.prointersection.heather.R.id.btnTesting, 24);
        sViewsWithIds.put(com.prointersection.heather.R.id.imgAdvertising, 25);
    }

    public MainDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: the root at slot 0 plus the 25 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public MainDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing in this layout is observed for changes.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        // The root, bindings[0], is the drawerRoot LinearLayout; clearing its tag drops the marker
        // used while mapping.
        this.drawerRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and maps to no variable; it just means a bind is due.
                mDirtyFlags = 0x1L;
        }
        // Asks the framework to run executeBindings later instead of binding inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since the constructor always
            // sets a flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variableId, as the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change report ever leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind: there are no expressions to apply, so
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
