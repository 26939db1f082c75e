/*
 * Exposes the views of an email registration form as public final fields: five CusTextInput fields
 * for account, verification code, password, password confirmation and recommend code, plus two
 * AppCompatButtons. The constructor forwards the binding component, root view and observed-field
 * count to ViewDataBinding and then stores each reference in the order given. A subclass supplies
 * the views by reading them out of its mapped array.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class RegisterEmailFmBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.drarinor.common.widget.CusTextInput editConfirmPass;
    @NonNull
    public final com.drarinor.common.widget.CusTextInput editEmailAccount;
    @NonNull
    public final com.drarinor.common.widget.CusTextInput editPass;
    @NonNull
    public final com.drarinor.common.widget.CusTextInput editRecommendCode;
    @NonNull
    public final com.drarinor.common.widget.CusTextInput editVerificationCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton txtLogin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton txtSendVerificationCode;

    /**
     * Views must be passed in this parameter order. Several share the CusTextInput type, so a
     * swapped pair still compiles but stores each view in the wrong field.
     */
    public RegisterEmailFmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.drarinor.common.widget.CusTextInput editConfirmPass
        , com.drarinor.common.widget.CusTextInput editEmailAccount
        , com.drarinor.common.widget.CusTextInput editPass
        , com.drarinor.common.widget.CusTextInput editRecommendCode
        , com.drarinor.common.widget.CusTextInput editVerificationCode
        , androidx.appcompat.widget.AppCompatButton txtLogin
        , androidx.appcompat.widget.AppCompatButton txtSendVerificationCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editConfirmPass = editConfirmPass;
        this.editEmailAccount = editEmailAccount;
        this.editPass = editPass;
        this.editRecommendCode = editRecommendCode;
        this.editVerificationCode = editVerificationCode;
        this.txtLogin = txtLogin;
        this.txtSendVerificationCode = txtSendVerificationCode;
    }
}
