package com.peltara.hurricane.h5

import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.fy.baselibrary.eventbus.EventBean
import com.fy.baselibrary.eventbus.RxBus
import com.fy.baselibrary.h5.BaseAndroidJSInterface
import com.fy.baselibrary.utils.cache.SpfAgent
import com.peltara.hurricane.z_comm.AppCommUtils

/**
 * The app's bridge for H5 pages (exposed as window.ComlinkVPN). JavaScript calls arrive on the
 * WebView's bridge thread; anything touching the UI is posted to the main thread.
 */
class WebJsInterface(private val webFragment: WebFragment, private val pageView: WebView, baseUrl: String) :
    BaseAndroidJSInterface(webFragment, pageView, baseUrl) {

    /** Called on every resume of the page: lets the page refresh its data (window.flashPage, if defined). */
    fun runFlashPage() {
        // Posted because evaluateJavascript must run on the UI thread; the && guard makes this a
        // no-op on pages without flashPage.
        pageView.post { pageView.evaluateJavascript("window.flashPage && window.flashPage()", null) }
    }

    /** The notice or update data the hosting H5Dialog stored for the page. */
    @JavascriptInterface
    fun getNoticeData(): String = SpfAgent.init().getString("NoticeData")

    /** Whether the page should show the membership kinds (set by AppCommUtils.inWebActivity). */
    @JavascriptInterface
    fun isShowKind(): Boolean = SpfAgent.init().getBoolean("isShowKind")

    /** Closes the H5Dialog hosting the page. */
    @JavascriptInterface
    fun closeH5Dialog() = send("closeH5Dialog")

    /** Asks the hosting H5Dialog to start the app update it shows. */
    @JavascriptInterface
    fun updateApp() = send("updateApp")

    /** Starts a store purchase of the product the page describes (JSON). */
    @JavascriptInterface
    fun startPurchase(productInfoJson: String) {
        // activity is null once the fragment is detached, and the purchase request is then
        // dropped.
        webFragment.activity?.let { act -> pageView.post { GooglePlayFacade.startPurchase(act, productInfoJson) } }
    }

    /** Opens an app destination (orchid://buy, news, my, home, ...) or an external link. */
    @JavascriptInterface
    fun jumpPage(url: String) {
        val act = webFragment.activity ?: return
        // A null intent means nothing to open; CLEAR_TOP reuses a running instance of the target
        // and finishes those above it.
        AppCommUtils.msgInfoJump(act, url)?.let { act.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)) }
    }

    /** Keeps a value for the pages (preferences file "vueCache", e.g. everyone_is_playing). */
    @JavascriptInterface
    fun saveCache(key: String, value: String) {
        // Values go to the separate vueCache file, so they never mix with the default preferences.
        SpfAgent.enableNewSpf("vueCache").saveString(key, value).commit(false)
    }

    private fun send(event: String) {
        // Only the event name is sent, with no payload; it leaves from the main thread, not the
        // bridge thread.
        pageView.post { RxBus.getInstance().send(EventBean(event, null)) }
    }
}
