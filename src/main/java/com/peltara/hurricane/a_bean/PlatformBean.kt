/*
 * Describes one platform entry, where -1 marks an unset Int field; one constructor fills only the
 * type name, the other the display fields.
 */
package com.peltara.hurricane.a_bean

class PlatformBean () {
    var platformTypeName:Int = -1
    var platformName:Int = -1
    var platformImg:Int = -1
    var platformVersion:String = ""
    var itemType:Int = -1
    var isMobileTerminal:Boolean = false

    /**
     * Sets only platformTypeName; every other field keeps its -1, empty or false default.
     */
    constructor(platformTypeName:Int = -1) : this() {
        this.platformTypeName = platformTypeName
    }

    /**
     * Unlike the field default of -1, itemType defaults to 12 here.
     */
    constructor(platformName:Int = -1, platformImg:Int = -1, platformVersion:String = "", isMobileTerminal:Boolean = false, itemType:Int = 12) : this() {
        this.platformName = platformName
        this.platformImg = platformImg
        this.platformVersion = platformVersion
        this.isMobileTerminal = isMobileTerminal
        this.itemType = itemType
    }
}
