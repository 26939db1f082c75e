/*
 * Holds a list of VpnNode entries under the page_datas field.
 */
package com.peltara.hurricane.a_bean

data class VpnNodeBean(val page_datas: List<VpnNode>)
