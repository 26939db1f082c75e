package com.fy.baselibrary.h5;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * WebView client of H5WebFragment: http(s), file, about and data pages load in the WebView, other
 * schemes (tel:, mailto:, market:, intent:...) go to the system. With isCacheH5Res each finished
 * page is handed to cacheH5Res.
 */
public class H5WebViewClient extends WebViewClient {
    protected Fragment fragment;
    protected boolean isCacheH5Res;

    public H5WebViewClient(Fragment fragment, boolean isCacheH5Res) {
        this.fragment = fragment;
        this.isCacheH5Res = isCacheH5Res;
    }

    /** Hook for keeping the resources of a loaded page; nothing by default. */
    public void cacheH5Res(String url) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (isCacheH5Res) cacheH5Res(url);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Relative or scheme-less URLs give a null scheme and stay in the WebView.
        String scheme = Uri.parse(url).getScheme();
        // startsWith("http") also covers https. Returning false lets the WebView load the page
        // itself.
        if (scheme == null || scheme.startsWith("http") || scheme.equals("file") || scheme.equals("about")
                || scheme.equals("data") || scheme.equals("javascript")) return false;
        // With no activity the link is consumed and dropped, so the WebView does not try a scheme
        // it cannot load.
        if (fragment.getActivity() == null) return true;
        try {
            // intent: URIs are parsed into the intent they describe; other schemes open with
            // ACTION_VIEW, e.g. tel:123 in the dialer.
            Intent intent = scheme.equals("intent") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            fragment.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException | java.net.URISyntaxException ignored) {
        }
        // Also true when no app handles the link or the URI is malformed; the link then does
        // nothing.
        return true;
    }

    @Override
    @SuppressWarnings("deprecation")
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }
}
