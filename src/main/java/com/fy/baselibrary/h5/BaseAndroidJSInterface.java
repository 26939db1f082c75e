package com.fy.baselibrary.h5;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * Base of the JavaScript bridge a page gets under IWebViewInitializer.getInterfaceName(); the
 * app's subclass declares the @JavascriptInterface methods. host is the base URL relative page
 * requests resolve against.
 */
public class BaseAndroidJSInterface {
    protected Fragment fragment;
    protected WebView webView;
    protected String host;

    /**
     * The three references are stored as given, without checks; subclasses use them from their
     * bridge methods.
     */
    public BaseAndroidJSInterface(Fragment fragment, WebView webView, String host) {
        this.fragment = fragment;
        this.webView = webView;
        this.host = host;
    }
}
