/*
 * Holds a single nullable Globalsettings value.
 */
package com.peltara.hurricane.a_bean

data class StaticPageBean(
    val globalsettings: Globalsettings?
)
