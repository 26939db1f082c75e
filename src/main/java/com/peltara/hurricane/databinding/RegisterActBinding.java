/*
 * Holds the views of a register screen as public final fields: a FrameLayout, an included head
 * binding, a TabLayout and two TextViews. The constructor passes the binding component, root view
 * and observed-field count to ViewDataBinding and then stores each reference. A subclass supplies
 * the views from its mapped array.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class RegisterActBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout fmRegisterLayout;
    @NonNull
    public final com.drarinor.common.databinding.HeadLayoutBinding head;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final TextView txtHaveAccount;
    @NonNull
    public final TextView txtPrivacyPolicyTips;

    public RegisterActBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout fmRegisterLayout
        , com.drarinor.common.databinding.HeadLayoutBinding head
        , com.google.android.material.tabs.TabLayout tabLayout
        , TextView txtHaveAccount
        , TextView txtPrivacyPolicyTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fmRegisterLayout = fmRegisterLayout;
        this.head = head;
        this.tabLayout = tabLayout;
        this.txtHaveAccount = txtHaveAccount;
        this.txtPrivacyPolicyTips = txtPrivacyPolicyTips;
    }
}
