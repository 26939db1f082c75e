/*
 * A dialog that puts the app name into its notice text and, on confirm, runs the caller's
 * switch-line callback before dismissing. Both setters return the dialog so they can be chained
 * before it is shown.
 */
package com.peltara.hurricane.z_comm.dialog

import android.view.ViewGroup
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.dialog.CommonDialog
import com.fy.baselibrary.utils.ResUtils
import com.prointersection.heather.R

/** Shown when a popular app is not available on the current line; offers to switch line. */
class LineNotSupportedDialog : CommonDialog() {

    private var appName = ""
    /**
     * Optional. When it is never set, confirm simply dismisses.
     */
    private var onSwitchLine: (() -> Unit)? = null

    fun setAppName(appName: String): LineNotSupportedDialog {
        this.appName = appName
        return this
    }

    fun setOnSwitchLineListener(onSwitchLine: () -> Unit): LineNotSupportedDialog {
        this.onSwitchLine = onSwitchLine
        return this
    }

    override fun convertView(holder: ViewHolder, dialog: CommonDialog) {
        setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)
        setAnim(android.R.style.Animation_Dialog)
        // appName is read while the view is built, so setAppName has to come before the dialog is
        // shown.
        holder.setText(R.id.txtNoticeContent, ResUtils.getReplaceStr(R.string.lineNotSupportedTips, appName))
        holder.setOnClickListener(R.id.txtCancel) { dismiss() }
        holder.setOnClickListener(R.id.txtConfirm) {
            onSwitchLine?.invoke()
            dismiss()
        }
    }

    override fun initLayoutId(): Int = R.layout.home_line_not_supported_dialog
}
