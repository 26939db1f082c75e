/*
 * Asks the user to confirm signing out. Cancelling only dismisses the dialog and reports the tap.
 * Confirming broadcasts closeVpn on RxBus, wipes the SpfAgent preferences except two kept keys,
 * then opens SplashGuideActivity and finishes the host activity.
 */
package com.peltara.hurricane.e_account

import android.view.ViewGroup

import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.dialog.CommonDialog
import com.fy.baselibrary.eventbus.RxBus
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.peltara.hurricane.a_splash.SplashGuideActivity
import com.prointersection.heather.R

class AccountExitDialog : CommonDialog() {

        override fun initLayoutId(): Int {
            return R.layout.account_exitlogin_dialog
        }

        /**
         * Sizes the dialog to full width and content height, with a 0.6 dim behind it, before
         * wiring the two buttons.
         */
        override fun convertView(holder: ViewHolder, dialog: CommonDialog) {
            this.apply {
                widthPixels = ViewGroup.LayoutParams.MATCH_PARENT
                heightPixels = ViewGroup.LayoutParams.WRAP_CONTENT
                setKeyBack(true)
                dimAmount = 0.6f
                setAnim(android.R.style.Animation_Dialog)
            }
            holder.setOnClickListener(R.id.txtCancel) {
                this.dismiss(false)
                ReportUtils.report(ReportBean("accountPage_logoutPopup_cancel_click"))
            }
            holder.setOnClickListener(R.id.txtConfirm) {
                ReportUtils.report(ReportBean("accountPage_logoutPopup_confirm_click"))
                RxBus.getInstance().send("closeVpn")
                // Both values are read before clear wipes them and are written back under the same
                // keys, together with firstOpen true, so the next launch keeps them and starts as
                // a first open.
                val website = SpfAgent.init().getString("checkCRC")
                val lines = SpfAgent.init().getString("website")
                SpfAgent.init().clear(false)
                SpfAgent.init().apply {
                    saveString("checkCRC", website)
                    saveString("website", lines)
                    saveBoolean("firstOpen", true)
                }.commit(false)
                JumpUtils.jump(this, SplashGuideActivity::class.java, null)
                activity?.finish()
                this.dismiss(false)
            }
        }
    }
