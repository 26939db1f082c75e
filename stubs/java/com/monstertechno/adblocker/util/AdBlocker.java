// Stand-in for the MonsterTechno ad blocker's helper (com.monstertechno.adblocker.util.AdBlocker):
// a fixed set of ad hosts (a host or any of its parent domains matches) and the empty response.
package com.monstertechno.adblocker.util;

import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class AdBlocker {
    /**
     * A short fixed list; the MonsterTechno library loads its long host list from a bundled file
     * instead.
     */
    private static final Set<String> AD_HOSTS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "googleadservices.com", "adservice.google.com",
            "amazon-adsystem.com", "adnxs.com", "adsrvr.org", "criteo.com", "criteo.net", "taboola.com",
            "outbrain.com", "pubmatic.com", "rubiconproject.com", "openx.net", "moatads.com", "zedo.com",
            "popads.net", "propellerads.com", "adcolony.com", "applovin.com", "unityads.unity3d.com",
            "mopub.com", "inmobi.com", "smaato.net", "adform.net", "serving-sys.com", "advertising.com",
            "ads.yahoo.com", "media.net", "revcontent.com", "mgid.com", "exoclick.com")));

    private AdBlocker() {
    }

    public static boolean isAd(String url) {
        String host;
        try {
            host = url == null ? null : new URI(url).getHost();
        } catch (Exception e) {
            return false;
        }
        if (host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        while (true) {
            if (AD_HOSTS.contains(host)) return true;
            int dot = host.indexOf('.');
            if (dot < 0) return false;
            host = host.substring(dot + 1);
        }
    }

    public static WebResourceResponse createEmptyResource() {
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
    }
}
