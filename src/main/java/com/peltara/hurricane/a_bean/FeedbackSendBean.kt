package com.peltara.hurricane.a_bean

import com.fy.baselibrary.retrofit.load.type.UpLoadType

/**
 * 意见反馈的上传
 */
data class FeedbackSendBean(
    var id: Int = 0,
    var userId: Int = 0,
    var username: String = "",
    var userType: Int = 0,
    var content: String = "",
    var imageUrl: String = "",
    var createTime: String = ""
) : UpLoadType
