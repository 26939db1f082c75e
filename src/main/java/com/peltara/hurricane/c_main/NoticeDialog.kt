/*
 * Shows a notice as a dialog: the title and body come from noticeData, and the body is parsed by
 * AppCommUtils.parsingData into styled text whose links can be tapped. Opening the dialog and
 * tapping close each send a ReportUtils event, and close also dismisses the dialog.
 */
package com.peltara.hurricane.c_main

import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.dialog.CommonDialog
import com.fy.baselibrary.utils.SpanUtils
import com.peltara.hurricane.a_bean.NoticeBean
import com.peltara.hurricane.z_comm.AppCommUtils
import com.prointersection.heather.R

class NoticeDialog : CommonDialog() {
    /**
     * Read only in convertView, so it must be assigned before the dialog is shown.
     */
    var noticeData: NoticeBean.PageDatasDTO? = null

    companion object {}

    override fun initLayoutId(): Int {
        return R.layout.main_notice_dialog
    }

    override fun convertView(holder: ViewHolder, dialog: CommonDialog) {
        setWidthPixels(300)
        setHeightPixels(320)
        setAnim(android.R.style.Animation_Dialog)

        holder.let {
            it.setText(R.id.txtNoticeTitle, noticeData?.title)
            val htmlText = noticeData?.body ?: ""
            val spanBuilder = SpanUtils.getBuilder()
            it.setText(R.id.txtNoticeContent, AppCommUtils.parsingData(htmlText, spanBuilder).create())
            val txtNoticeContent = it.getView<TextView>(R.id.txtNoticeContent)
            // Without LinkMovementMethod, link spans built from the body text would not respond to
            // taps.
            txtNoticeContent.movementMethod = LinkMovementMethod.getInstance()

            it.setOnClickListener(R.id.txtClose) {
                dismiss(false)
                ReportUtils.report(ReportBean("noticePage_close_click"))
            }
        }
        // Reported on every call of convertView, after the views are filled.
        ReportUtils.report(ReportBean("noticePage_show"))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
