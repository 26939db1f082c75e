/*
 * Fills one banner page whose data is a Boolean install flag. True shows the installed layout,
 * text, colour and icon, and false shows the not-installed set. initView must run first to find
 * the views. Every later update uses null-safe calls, so if the layout lacks one of these views,
 * only that part is skipped.
 */
package com.peltara.hurricane.c_main

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.convenientbanner.holder.Holder
import com.fy.baselibrary.utils.ResUtils
import com.prointersection.heather.R

class HomeGuideHolderView(val context: Context, itemView: View) : Holder<Boolean>(itemView) {
    var txtInstallStatus: TextView? = null
    var llInstalled: LinearLayout? = null
    var llInstalledNot: LinearLayout? = null
    var imgInstallStatus: ImageView? = null

    override fun initView(itemView: View?) {
        if (itemView != null){
            txtInstallStatus = itemView.findViewById(R.id.txtInstallStatus)
            llInstalled = itemView.findViewById(R.id.llInstalled)
            llInstalledNot = itemView.findViewById(R.id.llInstalledNot)
            imgInstallStatus = itemView.findViewById(R.id.imgInstallStatus)
        }
    }

    /**
     * A null flag leaves every view as it was, so the page keeps its last state instead of falling
     * back to either layout.
     */
    override fun updateUI(data: Boolean?) {
        if (data != null){
            if (data){
                if (txtInstallStatus != null){
                    txtInstallStatus!!.setText(R.string.installedApp)
                }
                txtInstallStatus?.setTextColor(ResUtils.getColor(R.color.home_guide_installed))
                llInstalled?.visibility = View.VISIBLE
                // Exactly one of the two layouts is visible at a time, and GONE also takes the
                // hidden one out of the layout.
                llInstalledNot?.visibility = View.GONE

                imgInstallStatus?.setImageResource(R.drawable.guide_installed)
            }else {
                if (txtInstallStatus != null){
                    txtInstallStatus!!.setText(R.string.installedAppNot)
                }
                txtInstallStatus?.setTextColor(ResUtils.getColor(R.color.home_guide_install))
                llInstalled?.visibility = View.GONE
                llInstalledNot?.visibility = View.VISIBLE

                imgInstallStatus?.setImageResource(R.drawable.guide_installed_not)
            }
        }
    }
}
