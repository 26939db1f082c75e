/*
 * Sets up a WebView inside a BaseFragment once its view exists. initData takes the initializer
 * from setInitializer(), applies webViewSetting(), installs the initializer's WebViewClient and
 * WebChromeClient, registers the optional JavaScript bridge, and then loads the start content. The
 * bridge is added before anything loads, so the first page can already call it. onDestroyView
 * stops loading, unregisters the bridge, destroys the WebView and clears the field, so
 * onBackPressed afterwards falls through to finishing the activity.
 */
package com.fy.baselibrary.h5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.fy.baselibrary.application.mvvm.BaseViewModel;
import com.fy.baselibrary.base.fragment.BaseFragment;

/**
 * Fragment hosting a WebView set up from setInitializer(): settings, clients, JavaScript bridge,
 * then the start "URL", which may also be raw HTML.
 */
public abstract class H5WebFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseFragment<VM, VDB> {
    protected IWebViewInitializer initializer;
    protected WebView webView;

    public abstract IWebViewInitializer setInitializer();

    @Override
    public void initData(VM viewModel, VDB dataBinding, Bundle savedInstanceState) {
        initializer = setInitializer();
        webView = initializer.getWebView();
        webViewSetting();
        webView.setWebViewClient(initializer.initWebViewClient());
        webView.setWebChromeClient(initializer.initWebChromeClient());
        BaseAndroidJSInterface js = initializer.getJsInterface();
        if (js != null) webView.addJavascriptInterface(js, initializer.getInterfaceName());
        String url = initializer.getLoadUrl();
        // A null start value is treated as empty content and goes down the HTML branch.
        if (url == null) url = "";
        // Values that begin with one of these schemes are loaded as URLs; the match ignores case,
        // and the s flag lets the trailing part span lines. Anything else, for example
        // "<p>Hi</p>", is rendered as an HTML string with no base URL.
        if (url.matches("(?is)^(https?|file|about|data|javascript):.*")) webView.loadUrl(url);
        else webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void webViewSetting() {
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setAllowFileAccess(true);
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
    }

    /** Back goes back in the page history, else closes the host activity. */
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) webView.goBack();
        else if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
            if (initializer != null) webView.removeJavascriptInterface(initializer.getInterfaceName());
            // After destroy() the WebView can no longer be used, so the field is cleared to keep
            // onBackPressed from touching it.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
