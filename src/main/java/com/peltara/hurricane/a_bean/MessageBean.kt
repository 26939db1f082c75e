/*
 * Wraps a list of PageDatasDTO entries in its page_datas field.
 */
package com.peltara.hurricane.a_bean

data class MessageBean(
    val page_datas: List<PageDatasDTO>
)
