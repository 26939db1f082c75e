/*
 * Immutable purchase record: amount, goods name, order ids and update time.
 */
package com.peltara.hurricane.a_bean

data class PurchaseRecordBean(
    val amount: Int,
    val goods_name: String,
    val order_id: Int,
    val order_no: String,
    val update_time: String
)
