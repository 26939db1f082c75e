/*
 * Groups the Gfwlist, GfwlistKR, GfwlistOtd and Global records, each a path with updated_at, under
 * one Int main_version.
 */
package com.peltara.hurricane.a_bean

data class PacBean (
        val gfwlist: Gfwlist,
        val gfwlist_KR: GfwlistKR,
        val gfwlist_otd: GfwlistOtd,
        val global: Global,
        val main_version: Int        //全局main_version
)
