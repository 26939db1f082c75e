/*
 * Wraps a list of Strings that defaults to a new empty ArrayList when no content is given.
 */
package com.peltara.hurricane.a_bean

import java.util.ArrayList

data class InnerData(val content: List<String> = ArrayList<String>())
