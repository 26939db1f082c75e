/*
 * Carries a kind and id, both defaulting to 0, as an UpLoadType.
 */
package com.peltara.hurricane.a_bean

import com.fy.baselibrary.retrofit.load.type.UpLoadType

data class FeedBacksBean(var kind:Int = 0,
                         var id:Int = 0
) : UpLoadType
