package com.peltara.hurricane.a_bean

/**
 * list is var so it can be replaced whole; platforms starts empty and mobileDownloadUrl defaults
 * to an empty string.
 */
data class DeviceBean(
    var list: MutableList<ListDTO>  = mutableListOf(),
    val platforms: MutableList<String>  = mutableListOf(),
    val mobileDownloadUrl: String = ""
) {
    /**
     * Times default to 0; at 0, lastLoginTimeMillis stays 0 because only a 10-digit value is scaled.
     */
    data class ListDTO(
        var platform: String = "",
        val uuid: String = "",
        val brand: String = "",
        val model: String = "",
        val lastLoginTime: Long = 0,
        val lastUseTime: Long = 0
    ){
        // A 10-digit value is taken as seconds and converted to milliseconds
        val lastLoginTimeMillis get() = if (("" + lastLoginTime).length == 10) lastLoginTime * 1000 else lastLoginTime
    }
}
