/*
 * Pairs an Android ArrayMap of String keys and String values with an Int version number.
 */
package com.peltara.hurricane.a_bean

import android.util.ArrayMap

data class Globalsettings (val content : ArrayMap<String, String> , val version : Int)
