/*
 * Gathers Google Play entry points for web pages behind one object; each of its three methods
 * returns immediately with no effect.
 */
package com.peltara.hurricane.h5

import android.app.Activity
import android.webkit.WebView

/**
 * @desc： Google Play外观类
 *
 */
object GooglePlayFacade {

    fun initGooglePlay(context: Activity, view: WebView) {
        return
    }

    fun getFCMToken() {
        return
    }

    fun startPurchase(activity: Activity, productInfoJson: String) {
        return
    }

}
