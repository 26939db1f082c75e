/*
 * Holds the views of a QR scanning screen as public final fields: an included head binding, a
 * ScannerView inside a FrameLayout, an image, a status LinearLayout, a TextView and two
 * AppCompatButtons. The constructor forwards the binding component, root view and observed-field
 * count to ViewDataBinding, then stores each reference. A subclass supplies the views from its
 * mapped array.
 */
package com.peltara.hurricane.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ScanQrcodeActBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.drarinor.common.databinding.HeadLayoutBinding head;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgSelect;
    @NonNull
    public final android.widget.LinearLayout scanCodeStatus;
    @NonNull
    public final com.shouzhong.scanner.ScannerView scannerView;
    @NonNull
    public final android.widget.FrameLayout scannerViewLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton txtAuthorizedLogin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton txtCancel;
    @NonNull
    public final android.widget.TextView txtLoginPlatform;

    /**
     * The two AppCompatButton parameters sit next to each other and share a type, so swapping them
     * still compiles.
     */
    public ScanQrcodeActBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.drarinor.common.databinding.HeadLayoutBinding head
        , androidx.appcompat.widget.AppCompatImageView imgSelect
        , android.widget.LinearLayout scanCodeStatus
        , com.shouzhong.scanner.ScannerView scannerView
        , android.widget.FrameLayout scannerViewLayout
        , androidx.appcompat.widget.AppCompatButton txtAuthorizedLogin
        , androidx.appcompat.widget.AppCompatButton txtCancel
        , android.widget.TextView txtLoginPlatform
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.head = head;
        this.imgSelect = imgSelect;
        this.scanCodeStatus = scanCodeStatus;
        this.scannerView = scannerView;
        this.scannerViewLayout = scannerViewLayout;
        this.txtAuthorizedLogin = txtAuthorizedLogin;
        this.txtCancel = txtCancel;
        this.txtLoginPlatform = txtLoginPlatform;
    }
}
