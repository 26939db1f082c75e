/*
 * Binds one logged-in device per row, using a single layout. It shows the device model and a
 * last-use line. That line puts the login timestamp, formatted as "yyyy-MM-dd HH:mm:ss", into the
 * lastUse string resource.
 */
package com.peltara.hurricane.e_account.device

import android.content.Context

import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.rv.adapter.RvCommonAdapter
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.TimeUtils
import com.peltara.hurricane.a_bean.DeviceBean
import com.prointersection.heather.R

class BindDeviceLoginAdapter(context: Context, data: List<DeviceBean.ListDTO>) : RvCommonAdapter<DeviceBean.ListDTO, ViewHolder>(context, R.layout.device_bind_item, data) {
    override fun convert(
        holder: ViewHolder,
        item: DeviceBean.ListDTO,
        position: Int,
    ) {
        holder.setText(R.id.txtDeviceName, item.model)
        // Formats lastLoginTimeMillis as a millisecond timestamp, then substitutes the result into
        // the lastUse template through ResUtils.getReplaceStr.
        val time = ResUtils.getReplaceStr(R.string.lastUse, TimeUtils.Long2DataString(item.lastLoginTimeMillis, "yyyy-MM-dd HH:mm:ss"))
        holder.setText(R.id.txtLoginHistory, time)
    }
}
