/*
 * Holds one feedback thread: the original submission, its reply records and a state code. Every
 * field has a default, so an empty instance can be built.
 */
package com.peltara.hurricane.a_bean

data class FeedbackRecordBean(
    var feedbackVo: FeedbackVoDTO = FeedbackVoDTO(),
    var record: List<RecordDTO> = ArrayList(),
    var state: Int = 0
) {
    data class FeedbackVoDTO(
        var content: String = "",
        var created_at: String = "",
        var id: Int = 0,
        var image_url: List<String> = ArrayList(),
        var is_read: Int = 0
    )

    /**
     * Each record carries one imageUrl string, while FeedbackVoDTO carries a list of image URLs.
     */
    data class RecordDTO(
        var content: String? = null,
        var createTime: String? = null,
        var id: Int = 0,
        var imageUrl: String = "",
        var userId: Int = 0,
        var userType: Int = 0,
        var username: String? = null
    )

    /**
     * A flat message with type and kind codes beside RecordDTO's content, time and image fields.
     */
    data class FeedBackMessageBean(
        var type: Int = 0,
        var kind: Int = 0,
        var createTime: String? = null,     //创建时间
        var content: String? = null, //反馈内容
        var imageUrl: String = "", //图片链接
    )
}
