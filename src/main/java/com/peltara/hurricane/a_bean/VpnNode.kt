package com.peltara.hurricane.a_bean

/** One line of node_list; two nodes are the same line when their ids match. */
class VpnNode(
    val id: Int = 0,
    val kind: Int = 0, // 1 = premium line
    val nodeName: String = "",
    val abbr_url: String = "",
    val line_mark: String = "",
    val out_region_code: String = "",
    val in_region_code: String = ""
) {
    /**
     * Only id counts: same-id nodes with different names are equal and collapse in sets.
     */
    override fun equals(other: Any?) = other is VpnNode && other.id == id

    override fun hashCode() = id
}
