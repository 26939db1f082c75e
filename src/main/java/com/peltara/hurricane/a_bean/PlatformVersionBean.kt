/*
 * Groups app info for pc, android, ios and mac; each stays null when absent.
 */
package com.peltara.hurricane.a_bean

data class PlatformVersionBean (var pc:PlatformInfoBean? = null, var android:PlatformInfoBean? = null, var ios:PlatformInfoBean? = null, var mac:PlatformInfoBean? = null ){
    /**
     * All three strings default to empty.
     */
    data class PlatformInfoBean(var appName:String = "", var platfrom:String = "", var appVersionNumber:String = "")
}
