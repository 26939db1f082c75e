/*
 * Immutable data class holding session counts and limit_down/limit_up integer values.
 */
package com.peltara.hurricane.a_bean

data class ProductContent(
    val mobile_svip_session_count: Int,
    val pc_svip_session_count: Int,
    val svip_limit_down: Int,
    val svip_limit_up: Int,
    val vip_limit_down: Int,
    val vip_limit_up: Int,
    val vip_session_count: Int
)
