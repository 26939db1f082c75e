/*
 * Describes one popular app, filled by Gson from either of two key spellings or built locally with
 * a drawable icon.
 */
package com.peltara.hurricane.a_bean

import androidx.annotation.DrawableRes

import com.google.gson.annotations.SerializedName

class PopularAppBean() {
    var updateTime: Long = 0
    var id = -1
    var type = -1
    var sort = -1
    var line = ""
    /**
     * Gson accepts the value key or any alternate key when reading, and writes only the value key.
     */
    @SerializedName(value = "appName", alternate = ["name"])
    var appName = ""
    @SerializedName(value = "appPackageName", alternate = ["packageName"])
    var appPackageName = ""
    @SerializedName(value = "appIcon", alternate = ["image"])
    var appIcon = ""
    @DrawableRes
    var moreIcon = -1
    @SerializedName(value = "website", alternate = ["websiteUrl"])
    var website = ""
    @SerializedName(value = "downAppAddress", alternate = ["downloadUrl"])
    var downAppAddress = ""

    constructor(appName: String, @DrawableRes moreIcon: Int) : this() {
        this.appName = appName
        this.moreIcon = moreIcon
        // Entries built this way get line "all", while the no-arg path leaves line empty.
        this.line = "all"
    }

}
