package com.peltara.hurricane.a_bean

/** App event sent over RxBus (e.g. "UpdateRvItem" with the message that was read). */
class EventBean(val action: String, val data: Any?)
