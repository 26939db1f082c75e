/*
 * Gson maps JSON keys inner and out onto innerData and outData.
 */
package com.peltara.hurricane.a_bean

import com.google.gson.annotations.SerializedName

data class ServerHost(
    @SerializedName("inner")
    val innerData: InnerData,
    @SerializedName("out")
    val outData: OutData
)
