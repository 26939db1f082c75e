/*
 * Shows a notice text with two exits: re-select runs a caller-supplied action and dismisses, and
 * upgrade opens the buypage web page and dismisses. Both setters return this and must be called
 * before show, because convertView reads their values when the view is built.
 */
package com.peltara.hurricane.z_comm.dialog

import android.view.ViewGroup
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.dialog.CommonDialog
import com.peltara.hurricane.z_comm.AppCommUtils
import com.prointersection.heather.R

class VipLevelDialog: CommonDialog() {

    private var noticeContent: String = ""
    /**
     * When this is null, re-select only dismisses the dialog.
     */
    private var work: (()-> Unit)? = null

    fun setNoticeContent(noticeContent: String): VipLevelDialog {
        this.noticeContent = noticeContent
        return this;
    }

    fun setReSelectLine(work: ()-> Unit): VipLevelDialog {
        this.work = work
        return this;
    }

    override fun convertView(holder: ViewHolder?, dialog: CommonDialog?) {
        setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)
        isHide = false
        isKeyBack = true
        setAnim(android.R.style.Animation_Dialog)

        holder?.apply {
            setText(R.id.txtNoticeContent, noticeContent)

            setOnClickListener(R.id.txtReSelect){
                work?.invoke()
                dismiss()
            }

            setOnClickListener(R.id.txtVipUpgradation) {
                // Without an attached activity, the upgrade button only dismisses the dialog.
                activity?.let { AppCommUtils.inWebActivity(it, "buypage", true) }
                dismiss()
            }
        }
    }

    override fun initLayoutId(): Int = R.layout.home_vip_livel_dialog
}
