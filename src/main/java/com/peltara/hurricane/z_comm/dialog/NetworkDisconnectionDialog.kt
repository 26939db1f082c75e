/*
 * Keeps one dialog instance for the whole process. The nested holder object creates it the first
 * time instance is read, so every caller that shows or hides the notice works on the same
 * fragment.
 */
package com.peltara.hurricane.z_comm.dialog

import android.view.ViewGroup
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.dialog.CommonDialog
import com.prointersection.heather.R

/** "Network disconnected" notice; AppCommUtils shows it when the network drops and closes it when it returns. */
class NetworkDisconnectionDialog : CommonDialog() {

    object InstanceHelper {
        /**
         * Because the fragment is shared, it is added and removed again and again, and its isAdded
         * tells whether the notice is up.
         */
        val sSingle = NetworkDisconnectionDialog()
    }

    companion object {
        val instance: NetworkDisconnectionDialog
            get() = InstanceHelper.sSingle
    }

    override fun convertView(holder: ViewHolder, dialog: CommonDialog) {
        setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)
        setAnim(android.R.style.Animation_Dialog)
        holder.setOnClickListener(R.id.txtConfirm) { dismiss(false) }
    }

    override fun initLayoutId(): Int = R.layout.comm_network_disconnection_dialog
}
