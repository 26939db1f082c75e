/*
 * Asks the user what to do about a VPN connection problem using two buttons. The left button calls
 * onCancel and the right one calls onCloseVpn on the optional listener, and both then dismiss the
 * dialog.
 */
package com.peltara.hurricane.c_main

import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.dialog.CommonDialog
import com.prointersection.heather.R

class VpnConnExceptionDialog : CommonDialog() {
    interface CloseVpnConnListener {
        fun onCloseVpn()

        fun onCancel()
    }

    /**
     * Declared lateinit, so each click checks isInitialized before calling it.
     */
    lateinit var closeVpnConnListener: CloseVpnConnListener

    override fun initLayoutId(): Int {
        return R.layout.main_vpn_conn_exception_dialog
    }

    override fun convertView(holder: ViewHolder, dialog: CommonDialog) {
        setWidthPixels(300)
        setKeyBack(true)
        setAnim(android.R.style.Animation_Dialog)

        // The listener is optional: without one the buttons only close the dialog
        holder.setOnClickListener(R.id.txtLeft) {
            if (::closeVpnConnListener.isInitialized) {
                closeVpnConnListener.onCancel()
            }
            dismiss(false)
        }
        holder.setOnClickListener(R.id.txtRight) {
            if (::closeVpnConnListener.isInitialized) {
                closeVpnConnListener.onCloseVpn()
            }
            dismiss(false)
        }
    }
}
