package com.peltara.hurricane.a_bean

/** Result of project/info. */
class SystemResBean {
    /**
     * Defaults to an empty string rather than null.
     */
    val website: String = ""
}
