/*
 * Hosts an H5 page in a WebView and supplies the base fragment with a web client, chrome client,
 * JS bridge, view and start URL through an initializer. The custom web client sends URLs that
 * AppCommUtils.msgInfoJump maps to an Intent to native activities. It answers ad-blocked or
 * filtered requests with an empty resource and serves requests carrying a fid query parameter from
 * the image cache as PNG. The last cached bitmap served is kept in a field and recycled on
 * destroy, and the JS bridge created on request is used again on every resume.
 */
package com.peltara.hurricane.h5

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.drarinor.common.request.AppConstant
import com.drarinor.common.zip.CustomCacheKey
import com.fy.baselibrary.application.ioc.ConfigUtils
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.h5.BaseAndroidJSInterface
import com.fy.baselibrary.h5.H5WebFragment
import com.fy.baselibrary.h5.H5WebViewClient
import com.fy.baselibrary.h5.IWebViewInitializer
import com.fy.baselibrary.utils.FileUtils
import com.fy.baselibrary.utils.imgload.ImgLoadUtils
import com.peltara.hurricane.databinding.H5LayoutBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.monstertechno.adblocker.AdBlockerWebView
import com.monstertechno.adblocker.util.AdBlocker
import com.prointersection.heather.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class WebFragment : H5WebFragment<BaseViewModel, H5LayoutBinding>() {

    /**
     * Assigned only in getJsInterface; reading it before the base class has asked for the bridge
     * throws UninitializedPropertyAccessException, as onResume would.
     */
    lateinit var webJsInterface: WebJsInterface
    @JvmField
    var bitmap: Bitmap? = null


    override fun onResume() {
        super.onResume()
        webJsInterface.runFlashPage()
    }

    override fun setInitializer(): IWebViewInitializer {
        return object : IWebViewInitializer {

            override fun initWebViewClient(): WebViewClient {
                return object : H5WebViewClient(this@WebFragment, false) {

                    /**
                     * Left empty, so no caching step runs for loaded URLs.
                     */
                    override fun cacheH5Res(url: String?) {

                    }

                    /**
                     * Does not call super, so HTTP errors on resources get no handling here.
                     */
                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?
                    ) {

                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                        // With no attached activity, loading falls back to the base client.
                        val appCompatActivity = activity
                        if (appCompatActivity != null) {
                            val intent = AppCommUtils.msgInfoJump(appCompatActivity, url)
                            if (intent != null) {
                                // CLEAR_TOP finishes activities above an existing instance of the
                                // target instead of stacking a new one; returning true stops the
                                // WebView from loading the URL.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                appCompatActivity.startActivity(intent)
                                return true
                            }
                        }
                        return super.shouldOverrideUrlLoading(view, url)
                    }

                    override fun shouldInterceptRequest(
                        view: WebView?,
                        request: WebResourceRequest
                    ): WebResourceResponse? {
                        val fid = AppConstant.getQueryParam(request.url.toString(), "fid")

                        //不是图片跳过 是一些广告过滤
                        return if (AdBlockerWebView.blockAds(view, request.url.toString()) ||
                            (request.url.toString()
                                .contains("com/sc") || request.url.toString()
                                .contains("stgowan.com"))
                        ) {
                            // The substring tests match anywhere in the URL, so any request whose
                            // address contains either fragment is blanked, not only images.
                            AdBlocker.createEmptyResource()
                        } else {
                            // Goes to the cache only when fid is non-empty and differs from the
                            // whole URL; if getQueryParam yields "7" for "…/a.png?fid=7", the
                            // lookup runs, and a cache miss returns null, which the elvis turns
                            // into the base client's response.
                            if (fid != request.url.toString() && !TextUtils.isEmpty(fid)) {
                                getImgWebResResponse(view, request.url.toString(), fid) ?: super.shouldInterceptRequest(view, request.url.toString())
                            } else {
                                super.shouldInterceptRequest(view, request.url.toString())
                            }
                        }

                    }

                }
            }

            override fun initWebChromeClient(): WebChromeClient {
                // Progress bar maximum is 100, and the start URL is passed along.
                return CommWebChromeClient(
                    vdb.loadLayout.loadLayout,
                    vdb.webProgress, 100, getLoadUrl()
                )
            }

            override fun getJsInterface(): BaseAndroidJSInterface {
                webJsInterface = WebJsInterface(this@WebFragment, getWebView(), ConfigUtils.getBaseUrl())
                return webJsInterface
            }

            override fun getWebView(): WebView {
                return vdb.webView
            }

            override fun getLoadUrl(): String {
                // The !! throws if the fragment has no arguments; a missing "webUrl" key yields
                // "".
                return arguments?.getString("webUrl", "")!!
            }

            override fun getInterfaceName(): String {
                return "ComlinkVPN"
            }
        }
    }

    // Serves the cached image for the url as a PNG response, or null when it is not cached
    fun getImgWebResResponse(
        view: WebView?,
        url: String,
        fid: String
    ): WebResourceResponse? {
        var webResourceResponse: WebResourceResponse? = null
        var baos: ByteArrayOutputStream? = null
        var isBm: ByteArrayInputStream? = null
        try {
            val cxt = view?.context
            // The cache is keyed by the full request URL; without a view or context the lookup is
            // skipped and bm is null.
            val bm =
                if (view != null && cxt != null) ImgLoadUtils.getImgCacheBitmap(
                    cxt, CustomCacheKey(url), null
                ) else null
            bitmap = bm
            if (bm != null) {
                baos = ByteArrayOutputStream()
                // PNG is lossless, so the quality value has no effect; the whole image is encoded
                // into memory for each request.
                bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
                isBm = ByteArrayInputStream(baos.toByteArray())
                webResourceResponse = WebResourceResponse("image/png", "UTF-8", isBm)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            FileUtils.closeIO(baos, isBm)
        }
        return webResourceResponse
    }

    override fun onDestroy() {
        // The isRecycled check keeps a bitmap from being recycled twice, and clearing the field
        // drops the reference.
        if (null != bitmap && !bitmap!!.isRecycled) {
            bitmap!!.recycle()
            bitmap = null
        }
        super.onDestroy()
    }

    override fun webViewSetting() {
        super.webViewSetting()
        // Together with zero background alpha, this lets the layout behind the WebView show
        // through transparent page areas.
        vdb.webView.setBackgroundColor(0)
        vdb.webView.background.alpha = 0
        // Remote debugging follows the app's debuggable flag at runtime, so it is on only in
        // debuggable builds.
        WebView.setWebContentsDebuggingEnabled(
            (vdb.webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
    }

    override fun setContentLayout(): Int {
        return R.layout.h5_layout
    }
}
