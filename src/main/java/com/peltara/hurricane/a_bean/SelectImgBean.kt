/*
 * Mutable image list entry; secondary constructors set only url or only isAddImgBtn.
 */
package com.peltara.hurricane.a_bean

data class SelectImgBean(
    var url: String = "",
    var isAddImgBtn: Boolean = false
) {
    constructor(url: String) : this(url, false)

    constructor(isAddImgBtn: Boolean) : this("", isAddImgBtn)
}
