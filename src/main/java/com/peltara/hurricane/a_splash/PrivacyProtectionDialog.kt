/*
 * Shows the privacy consent dialog full width, wrapped in height and dimmed, and reports its
 * display and each button click. Agreeing stores the firstOpen flag, which SplashActivity later
 * reads to choose between the guide and main screens. Disagreeing swaps the body text for an
 * apology and hides the disagree button, so only the agree button remains.
 */
package com.peltara.hurricane.a_splash

import android.view.View
import android.view.ViewGroup

import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.dialog.CommonDialog
import com.fy.baselibrary.utils.cache.SpfAgent
import com.prointersection.heather.R

class PrivacyProtectionDialog : CommonDialog() {

    override fun initLayoutId(): Int {
        return R.layout.splash_privacy_protection_dialog
    }

    override fun convertView(holder: ViewHolder, dialog: CommonDialog?) {
        ReportUtils.report(ReportBean("privacyPopup_show"))
        setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeightPixels(ViewGroup.LayoutParams.WRAP_CONTENT)
        isKeyBack = true
        dimAmount = 0.6f
        setAnim(android.R.style.Animation_Dialog)
        holder.setOnClickListener(R.id.txtAgree, object : View.OnClickListener {
            override fun onClick(view: View) {
                // Despite its name, true here means the user has agreed; SplashActivity treats
                // false as not yet agreed and sends such users to the guide.
                SpfAgent.init().saveBoolean("firstOpen", true).commit(false)
                ReportUtils.report(ReportBean("privacyPopup_agree_click"))
                dismiss(false)
            }
        })

        holder.setOnClickListener(R.id.txtDisagree, object : View.OnClickListener {
            override fun onClick(view: View) {
                ReportUtils.report(ReportBean("privacyPopup_disagree_click"))
                // The dialog stays open, so the user can still agree after reading the replaced
                // text.
                holder.setText(R.id.txtPrivacyContent, R.string.privacySorry)
                holder.setVisibility(R.id.txtDisagree, false)
            }
        })

    }

}
