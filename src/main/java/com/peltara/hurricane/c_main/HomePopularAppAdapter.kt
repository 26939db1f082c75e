/*
 * Binds each tile of one page of popular apps. A tile with an empty name is collapsed. Any other
 * tile gets a fixed width, so a page of mPageColumn tiles spans the screen. Its icon is either a
 * remote image or, for the "more" entry, a local drawable.
 */
package com.peltara.hurricane.c_main

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.drarinor.common.zip.CustomCacheKey
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.rv.adapter.RvCommonAdapter
import com.fy.baselibrary.utils.AppUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.ScreenUtils
import com.fy.baselibrary.utils.imgload.ImgLoadUtils
import com.peltara.hurricane.a_bean.PopularAppBean
import com.prointersection.heather.R

class HomePopularAppAdapter(context: Context, data: List<PopularAppBean>, mPageColumn: Int) :
    RvCommonAdapter<PopularAppBean, ViewHolder>(context, R.layout.main_home_item_popularapp, data) {

    /**
     * Width per tile in pixels: the screen width minus a margin on both sides, split evenly by the
     * column count. For example, 1080 px with a 16 px spacing and 4 columns gives (1080 - 32) / 4
     * = 262. It is computed once at construction, so a later rotation keeps the old value.
     */
    val mImageSize = ((ScreenUtils.getScreenWidth() - 2 * ResUtils.getDimen(com.fy.baselibrary.R.dimen.spacing_medium_small)) / mPageColumn).toInt()

    override fun convert(holder: ViewHolder, item: PopularAppBean, position: Int) {
        // An empty name marks a filler entry. It is hidden and returns early, so no width, text or
        // icon is set on it.
        if (TextUtils.isEmpty(item.appName)) {
            holder.mConvertView.visibility = View.GONE
            return
        }
        // Views are recycled, so visibility must be restored here after a filler item may have
        // hidden this view.
        holder.mConvertView.visibility = View.VISIBLE
        holder.mConvertView.layoutParams.width = mImageSize
        holder.setText(R.id.txtAppName, item.appName)
        val imgAppIcon: ImageView = holder.getView(R.id.imgAppIcon)
        // A moreIcon of -1 marks an ordinary app; any other value is a drawable resource id for
        // the entry that leads to more recommendations.
        if (item.moreIcon == -1) {
            ImgLoadUtils.loadImage(CustomCacheKey(item.appIcon), imgAppIcon, ImgLoadUtils.getDefaultOption(R.drawable.icon_best))
            // The download badge shows only for type 1 entries whose package is not installed.
            holder.setVisibility(R.id.imgAppDown, item.type == 1 && !AppUtils.isPackageExist(mContext, item.appPackageName))
        } else {
            imgAppIcon.setImageResource(item.moreIcon)
            holder.setVisibility(R.id.imgAppDown, false)
        }
    }

}
