/*
 * Binds each PurchaseRecordBean to the purchase_record_item layout, showing the goods name, the
 * order number and the update time. The base adapter calls convert for each row with the item at
 * that position.
 */
package com.peltara.hurricane.d_personal.purchase_record

import android.content.Context
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.rv.adapter.RvCommonAdapter
import com.fy.baselibrary.utils.ResUtils
import com.peltara.hurricane.a_bean.PurchaseRecordBean
import com.prointersection.heather.R

class PurchaseRecordAdapter(context: Context, data: MutableList<PurchaseRecordBean>) :
    RvCommonAdapter<PurchaseRecordBean, ViewHolder>(context, R.layout.purchase_record_item, data) {

    override fun convert(holder: ViewHolder, item: PurchaseRecordBean, position: Int) {
        holder.setText(R.id.txtPurchaseTitle, item.goods_name)
        // The order number is substituted into the orderNo string resource through
        // ResUtils.getReplaceStr.
        holder.setText(R.id.txtPurchaseDesc, ResUtils.getReplaceStr(R.string.orderNo, item.order_no))
        holder.setText(R.id.txtPurchaseTime, item.update_time)
    }
}
