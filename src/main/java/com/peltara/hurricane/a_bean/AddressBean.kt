/*
 * Holds a URL with a flag marking it useful, printed readably.
 */
package com.peltara.hurricane.a_bean

class AddressBean(val isUseful:Boolean, val url:String) {
    override fun toString(): String {
        return "url: $url, isUseful: $isUseful"
    }
}
