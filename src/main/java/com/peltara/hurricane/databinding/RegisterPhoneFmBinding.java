/*
 * Exposes the views of a phone registration form as public final fields: five CusTextInput fields,
 * a TextView for the area code and two AppCompatButtons. The constructor passes the binding
 * component, root view and observed-field count up to ViewDataBinding and then stores the eight
 * references. A subclass supplies the views by reading them out of its mapped array.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class RegisterPhoneFmBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.drarinor.common.widget.CusTextInput editConfirmPass;
    @NonNull
    public final com.drarinor.common.widget.CusTextInput editPass;
    @NonNull
    public final com.drarinor.common.widget.CusTextInput editPhoneAccount;
    @NonNull
    public final com.drarinor.common.widget.CusTextInput editRecommendCode;
    @NonNull
    public final com.drarinor.common.widget.CusTextInput editVerificationCode;
    /**
     * The only plain TextView field; the subclass reads it from slot 1.
     */
    @NonNull
    public final android.widget.TextView txtAreaCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton txtLogin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton txtSendVerificationCode;

    /**
     * Five parameters share the CusTextInput type, so passing two of them in swapped order still
     * compiles but stores each view in the other's field.
     */
    public RegisterPhoneFmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.drarinor.common.widget.CusTextInput editConfirmPass
        , com.drarinor.common.widget.CusTextInput editPass
        , com.drarinor.common.widget.CusTextInput editPhoneAccount
        , com.drarinor.common.widget.CusTextInput editRecommendCode
        , com.drarinor.common.widget.CusTextInput editVerificationCode
        , android.widget.TextView txtAreaCode
        , androidx.appcompat.widget.AppCompatButton txtLogin
        , androidx.appcompat.widget.AppCompatButton txtSendVerificationCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editConfirmPass = editConfirmPass;
        this.editPass = editPass;
        this.editPhoneAccount = editPhoneAccount;
        this.editRecommendCode = editRecommendCode;
        this.editVerificationCode = editVerificationCode;
        this.txtAreaCode = txtAreaCode;
        this.txtLogin = txtLogin;
        this.txtSendVerificationCode = txtSendVerificationCode;
    }
}
