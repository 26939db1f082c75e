/*
 * Holds one page record; only isRead can change after construction.
 */
package com.peltara.hurricane.a_bean

data class PageDatasDTO(val id:Int = 0, val title:String, val body:String, val textBody:String, var isRead:Int = 0,  val createTime:String) {
}
