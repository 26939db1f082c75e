/*
 * Describes one model with an icon, a name and a description; only selected can change, and it
 * starts false.
 */
package com.peltara.hurricane.a_bean

data class ModelBean(
    val model: Int,
    val iconID: Int,
    val modelName: String,
    val modelDesc: String,
    var selected: Boolean = false
)
