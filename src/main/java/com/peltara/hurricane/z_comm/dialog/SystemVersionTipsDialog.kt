/*
 * Shows a full-width tip dialog that the back key can close, whose only action, the confirm
 * button, just dismisses it; it keeps no state and needs no setup before show.
 */
package com.peltara.hurricane.z_comm.dialog

import android.view.ViewGroup
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.dialog.CommonDialog
import com.prointersection.heather.R

class SystemVersionTipsDialog : CommonDialog() {

    override fun convertView(holder: ViewHolder, dialog: CommonDialog?) {
        setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)
        setAnim(android.R.style.Animation_Dialog)
        setKeyBack(true)
        holder.setOnClickListener(R.id.txtConfirm) {
            dismiss()
        }
    }

    override fun initLayoutId(): Int = R.layout.comm_system_tips_dialog
}
