/*
 * Same shape as InnerData: a list of Strings defaulting to a new empty ArrayList.
 */
package com.peltara.hurricane.a_bean

import java.util.ArrayList

data class OutData(val content: List<String> = ArrayList<String>())
