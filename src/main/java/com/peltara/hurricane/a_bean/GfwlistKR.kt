/*
 * Same two fields as Gfwlist; PacBean holds one in its gfwlist_KR field.
 */
package com.peltara.hurricane.a_bean

data class GfwlistKR (val file_path : String,val updated_at : Long)
