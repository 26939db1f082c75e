/*
 * Binds one advertising banner page. initView looks up the views once for each holder, and
 * updateUI loads the page's image into the cached ImageView.
 */
package com.peltara.hurricane.c_main

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drarinor.common.zip.CustomCacheKey
import com.fy.baselibrary.utils.imgload.ImgLoadUtils
import com.peltara.hurricane.a_bean.AdvertisingBean
import com.prointersection.heather.R

class AdvertisingHolderView(val context: Context, itemView: View) :
    Holder<AdvertisingBean.PageDatasDTO>(itemView) {
    var imgGuide: ImageView? = null
    var txtGuideDesc: TextView? = null
    override fun initView(itemView: View) {
        imgGuide = itemView.findViewById(R.id.imgGuide)
        txtGuideDesc = itemView.findViewById(R.id.txtGuideDesc)
    }

    override fun updateUI(data: AdvertisingBean.PageDatasDTO) {
        // When the URL is empty or the image view was not found, nothing is loaded and the view is
        // left untouched.
        if (!TextUtils.isEmpty(data.img_url) && imgGuide != null){
            // The image is center-cropped first and then given corners rounded by 16, with
            // home_ad_default as the default image option.
            ImgLoadUtils.loadImage(CustomCacheKey(data.img_url), imgGuide!!, ImgLoadUtils.getDefaultOption(R.drawable.home_ad_default).transform(CenterCrop(), RoundedCorners(16)))
        }
    }
}
