/*
 * Gson-parsed region entry; regionName also accepts the zh-Hans JSON key.
 */
package com.peltara.hurricane.a_bean

import com.google.gson.annotations.SerializedName

data class RegionCodeBean(
    @SerializedName(value = "regionName", alternate = ["zh-Hans"])
    val regionName: String,
    val en: String,
    val code: Int
)
