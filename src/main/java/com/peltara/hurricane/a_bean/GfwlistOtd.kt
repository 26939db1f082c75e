/*
 * Same two fields as Gfwlist; PacBean holds one in its gfwlist_otd field.
 */
package com.peltara.hurricane.a_bean

data class GfwlistOtd (val file_path : String,val updated_at : Long)
