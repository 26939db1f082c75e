/*
 * Holds client location data: client_ip stays an empty string, city, country and province start
 * null, is_domestic starts false and is_beat_version zero, and private setters stop callers
 * outside the class from changing them.
 */
package com.peltara.hurricane.a_bean

class LocationBean {
    val client_ip: String = ""
    var city: String? = null
        private set
    var country: String? = null
        private set
    var province: String? = null
        private set
    var is_domestic = false
        private set
    var is_beat_version = 0
        private set
}
