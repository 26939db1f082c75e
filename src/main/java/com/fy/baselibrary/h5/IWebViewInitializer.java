/*
 * Supplies what a WebView setup needs: the view, start URL, both clients, a JS interface object
 * and the name to expose it under.
 */
package com.fy.baselibrary.h5;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public interface IWebViewInitializer {
    public abstract WebView getWebView();

    public abstract String getLoadUrl();

    public abstract WebViewClient initWebViewClient();

    public abstract WebChromeClient initWebChromeClient();

    public abstract BaseAndroidJSInterface getJsInterface();

    public abstract String getInterfaceName();
}
