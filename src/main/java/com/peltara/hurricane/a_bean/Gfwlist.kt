/*
 * Pairs a file path with a Long updated_at value; PacBean holds one in its gfwlist field.
 */
package com.peltara.hurricane.a_bean

data class Gfwlist (val file_path : String, val updated_at : Long)
