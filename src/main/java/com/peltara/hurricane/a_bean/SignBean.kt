/*
 * Groups nested holders: the outer object carries user, main_version and resource_version. UserDTO
 * adds two expiry values parsed from date strings on each read, and ResourceVersionDTO turns its
 * string versions into integers on read. Many properties have private setters, so outside code can
 * read them but cannot assign them.
 */
package com.peltara.hurricane.a_bean

import android.text.TextUtils
import com.fy.baselibrary.utils.TimeUtils

class SignBean {
    var user: UserDTO? = null
        private set
    var main_version = 0
        private set
    var resource_version: ResourceVersionDTO? = null
        private set

    class UserDTO {
        var id = 0
        val api_token: String=""
        var username =  ""
        var password = ""
        val region_code: String = ""
        val is_visitor = 1
        val is_bind = 1
        val user_level = 1
        val vip_invalid_time = ""
        var phone: String? = null
            private set
        var is_new_user = 0
            private set
        var channel_id: String? = null
            private set
        var email_address: String? = null
            private set
        var report_sslinfo = 0
            private set
        var invite_code: String? = null
            private set
        var user_type = 0
            private set
        var share_url: String? = null
            private set
        var report_appinfo = 0
            private set
        var website: String? = null
            private set
        var sub_status = 0
            private set
        var svip_invalid_time: String? = null
            private set
        var connectTimes=0
            private set

        /**
         * Returns 0 when svip_invalid_time is null or empty; otherwise it parses the string with
         * pattern yyyy-MM-dd HH:mm:ss through TimeUtils.timeString2long.
         */
        val invalidTime: Long
            get() = if (TextUtils.isEmpty(svip_invalid_time)) 0 else TimeUtils.timeString2long(
                svip_invalid_time,
                "yyyy-MM-dd HH:mm:ss"
            )


        /**
         * Follows the same rule as invalidTime but reads vip_invalid_time, which defaults to empty
         * and then yields 0.
         */
        val ordinaryInvalidTime: Long
            get() = if (TextUtils.isEmpty(vip_invalid_time)) 0 else TimeUtils.timeString2long(
                vip_invalid_time,
                "yyyy-MM-dd HH:mm:ss"
            )


        /**
         * Equality uses only id and username, so users that differ in token or other fields still
         * compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as UserDTO
            if (id != other.id) return false
            if (username != other.username) return false
            return true
        }


        /**
         * Combines the same two fields as equals, so equal users always get the same hash.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + username.hashCode()

            return result
        }
    }

    class ResourceVersionDTO {
        var productVersion: ProductVersionDTO? = null
            private set
        var h5Version: String? = null
            private set
        var aclVersion = 0
            private set
        var advertisementVersion = 0
            private set
        var domainVersion: String? = null
            private set
        var logReportSwitch = false
            private set
        var notificationVersion = 0
            private set
        /**
         * Drops the first character and parses the rest, so v12 gives 12; unparsable text gives 0,
         * while a null value fails at !!.
         */
        val intH5Version: Int
            get() = try {
                h5Version!!.substring(1).toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0
            }

        /**
         * A null domainVersion becomes -1; non-numeric text throws NumberFormatException, which is
         * not caught here.
         */
        val intDomainVersion: Int
            get() {
                var domainVersion: String? =
                    domainVersion
                if (domainVersion == null) {
                    domainVersion = "-1"
                }
                return domainVersion!!.toInt()
            }

    }

    class ProductVersionDTO {
        var version: String? = null
            private set
        var state = 0
            private set
    }


    /**
     * Fixed at -1 for every instance.
     */
    val kind=-1

    var proxy_session_id: String? = null
        private set
    /**
     * 是否有新消息
     */
    var exist_new_message = 0
        private set


    /**
     * No-arg constructor; every field starts at its declared default.
     */
    constructor()

}
