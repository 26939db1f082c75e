package com.drarinor.common.bean

/** One tracked event, queued by ReportUtils.report and uploaded with the common parameters. */
class ReportBean @JvmOverloads constructor(
    var eventName: String = "",
    var value: Long = 0,
    var url: String = "",
    var status: String = "",
    var msg: String = "",
    var appName: String = ""
)
