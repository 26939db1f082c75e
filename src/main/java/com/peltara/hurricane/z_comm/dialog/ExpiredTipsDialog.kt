/*
 * A two-button dialog. Confirm opens a web page inside the app and then dismisses, and cancel only
 * dismisses.
 */
package com.peltara.hurricane.z_comm.dialog

import android.view.ViewGroup
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.dialog.CommonDialog
import com.peltara.hurricane.z_comm.AppCommUtils
import com.prointersection.heather.R

/** Shown on server code 15000 (service expired); confirm opens the renewal web page. */
class ExpiredTipsDialog : CommonDialog() {

    /**
     * Read when confirm is tapped, so it keeps this default unless setWebPageType has been called
     * before then. The setter returns the dialog so calls can be chained.
     */
    private var webPageType = "buypage"

    fun setWebPageType(webPageType: String): ExpiredTipsDialog {
        this.webPageType = webPageType
        return this
    }

    override fun convertView(holder: ViewHolder, dialog: CommonDialog) {
        setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)
        setAnim(android.R.style.Animation_Dialog)
        holder.setOnClickListener(R.id.txtCancel) { dismiss() }
        holder.setOnClickListener(R.id.txtConfirm) {
            // With no attached activity, confirm only dismisses.
            activity?.let { AppCommUtils.inWebActivity(it, webPageType, true) }
            dismiss()
        }
    }

    override fun initLayoutId(): Int = R.layout.comm_expired_tips_dialog
}
