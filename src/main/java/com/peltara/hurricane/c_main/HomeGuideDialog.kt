/*
 * Full-width guide dialog with an auto-turning two-page banner and a confirm button that dismisses
 * it. Building its view stores the flag home_bottom_guide_dialog as true.
 */
package com.peltara.hurricane.c_main

import android.view.View
import android.view.ViewGroup
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.dialog.CommonDialog
import com.fy.baselibrary.utils.cache.SpfAgent
import com.prointersection.heather.R

/** Home-screen guide (app not installed / installed pages, one bottom button), shown once. */
class HomeGuideDialog : CommonDialog() {

    override fun convertView(holder: ViewHolder, dialog: CommonDialog) {
        setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)
        setAnim(android.R.style.Animation_Dialog)
        SpfAgent.init().saveBoolean("home_bottom_guide_dialog", true).commit(false)

        val banner = holder.getView<ConvenientBanner<Boolean>>(R.id.guideBanner)
        // Pages advance every 5000 ms.
        banner.startTurning(5000)
        banner.setPages(object : CBViewHolderCreator {
            override fun createHolder(itemView: View) = HomeGuideHolderView(requireContext(), itemView)

            override fun getLayoutId() = R.layout.home_guide_item
        }, listOf(false, true))
        // The confirm button only closes the dialog.
        holder.setOnClickListener(R.id.txtConfirm) { dismiss() }
    }

    override fun initLayoutId(): Int = R.layout.home_guide_dialog
}
