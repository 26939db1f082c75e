/*
 * Same two fields as Gfwlist; PacBean holds one in its global field.
 */
package com.peltara.hurricane.a_bean

data class Global (val file_path : String, val updated_at : Long)
