/*
 * Order number and product id, readable anywhere but settable only inside the class.
 */
package com.peltara.hurricane.a_bean

class PayThirdOrderBean {
    var order_no : String ?= null
        private set
    var product_id : String ?= null
        private set
}
