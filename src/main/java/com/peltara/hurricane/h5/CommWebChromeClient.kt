/*
 * Watches a WebView's load progress. When a page reaches 100 it starts a 500 ms timer bound to the
 * view's lifecycle, and on the main thread it then hides the loading layout and the progress bar.
 * Independently, it sends one purchase report per page load when the URL contains "/buypage/" and
 * progress passes 80.
 */
package com.peltara.hurricane.h5

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.retrofit.RxHelper

import com.peltara.hurricane.z_comm.CommObserver

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

open class CommWebChromeClient() : WebChromeClient()
{
    /**
     * This is the threshold the final progress must reach before the loading layout is hidden. It
     * is only compared against 100, so any value up to 100 hides the layout and a larger value
     * keeps it shown.
     */
    var progress = 70
    var loadLayout: View? = null
    var webProgress: ProgressBar? = null
    var webUrl: String = ""
    private var isPurchaseReported = false

    /**
     * Sets all four public fields at once. With the no-arg constructor the views stay null, so the
     * null-checked UI updates do nothing, and the empty URL never contains "/buypage/".
     */
    constructor(loadLayout: View, webProgress: ProgressBar, progress: Int, webUrl: String) : this()
    {
        this.loadLayout = loadLayout
        this.webProgress = webProgress
        this.progress = progress
        this.webUrl = webUrl
    }


    override fun onProgressChanged(view: WebView, newProgress: Int)
    {
        if (newProgress == 100)
        {
            //延迟500毫秒后再更新加载视图和进度条
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .compose(RxHelper.bindToLifecycle(view.context))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommObserver<Long>()
                    {
                        override fun onSuccess(t: Long?)
                        {
                        }

                        override fun onComplete()
                        {
                            if (newProgress >= progress)
                            {
                                loadLayout?.let {
                                    loadLayout!!.visibility = View.GONE
                                }
                            }
                            webProgress?.let {
                                webProgress!!.progress = newProgress
                                // Only the 100 callback starts this timer, so here the bar is set
                                // full and hidden.
                                webProgress!!.visibility = if (newProgress == 100)
                                {
                                    View.GONE
                                } else
                                {
                                    View.VISIBLE
                                }
                            }
                        }
                    })
        }

        // The purchase report goes once per page load: on the first progress callback above 80;
        // a new load starts again at 80 or below.
        if (newProgress <= 80) isPurchaseReported = false
        // For callbacks 10, 85, 90, 100 only 85 sends the report; a reload beginning at 10 clears
        // the flag again.
        if (newProgress > 80 && !isPurchaseReported && webUrl.contains("/buypage/"))
        {
            isPurchaseReported = true
            ReportUtils.report(ReportBean("purchase_webView_open"))
        }

    }

}
