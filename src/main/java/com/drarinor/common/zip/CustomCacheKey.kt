/*
 * A Glide URL whose cache key is only the fid query parameter, so images with the same fid share
 * one cache entry. Relative paths are made absolute first.
 */
package com.drarinor.common.zip

import android.text.TextUtils
import com.bumptech.glide.load.model.GlideUrl
import com.drarinor.common.request.AppConstant
import com.fy.baselibrary.application.ioc.ConfigUtils
import com.fy.baselibrary.utils.cache.SpfAgent

class CustomCacheKey(url: String) : GlideUrl(UrlCompleter.completeUrl(url)) {


    var stringUrl: String = ""

    init {
        stringUrl =  UrlCompleter.completeUrl(url)
    }

    override fun getCacheKey(): String {
        // 以 配图ID 作为缓存的key
        return AppConstant.getQueryParam(stringUrl, "fid")
    }

    object UrlCompleter {
        fun completeUrl(url: String): String {
            return if (url.startsWith("http://") || url.startsWith("https://")) {
                url
            } else {
                // A stored BASE_URL wins; when it is empty, the configured default is used, joined
                // to the path with a slash.
                val baseUrl = SpfAgent.init().getString("BASE_URL")
                (if (TextUtils.isEmpty(baseUrl)) ConfigUtils.baseUrl else baseUrl) + "/" + url
            }
        }
    }
}
