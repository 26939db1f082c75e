/*
 * Holds one page of feedback entries plus paging counters, which default to 0.
 */
package com.peltara.hurricane.a_bean

data class FeedbackBean(
    var current_page: Int = 0,
    val total_pages: Int = 0,
    val total_count: Int = 0,
    val page_datas: List<PageDatasDTO>? = null
) {
    /**
     * In each entry, only content and is_read can be reassigned after construction.
     */
    data class PageDatasDTO(
        var content: String? = null,
        val id: Int = 0,
        val kind: Int = 0,
        val image_url: List<String>? = null,
        val created_at: String? = null,
        var is_read:Int = 0
    )
}
