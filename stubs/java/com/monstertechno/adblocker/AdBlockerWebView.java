// Stand-in for the MonsterTechno ad blocker (com.monstertechno.adblocker.AdBlockerWebView):
// decides from a built-in host list whether a URL belongs to an ad host. Needs no init; the view
// may be null; thread-safe (called from WebView worker threads).
package com.monstertechno.adblocker;

import android.webkit.WebView;

import com.monstertechno.adblocker.util.AdBlocker;

public final class AdBlockerWebView {
    private AdBlockerWebView() {
    }

    public static boolean blockAds(WebView view, String url) {
        return AdBlocker.isAd(url);
    }
}
