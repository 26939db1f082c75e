/*
 * Maps each FeedBackMessageBean to a row layout by its type field and fills that row. Type 0 is
 * the header with the complaint category, 1 is a reply, 2 is user text, 3 is a user image, and any
 * other type uses the end-of-thread layout. convert sets only the views that belong to each type,
 * using the same type values.
 */
package com.peltara.hurricane.d_personal.feedback

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.drarinor.common.zip.CustomCacheKey
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.rv.adapter.MultiCommonAdapter
import com.fy.baselibrary.rv.adapter.MultiTypeSupport
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.imgload.ImgLoadUtils
import com.peltara.hurricane.a_bean.FeedbackRecordBean.FeedBackMessageBean
import com.prointersection.heather.R

class FeedbackDetailListAdapter(ctx: Context, data: List<FeedBackMessageBean>) :
    MultiCommonAdapter<FeedBackMessageBean, ViewHolder>(ctx, data, object : MultiTypeSupport<FeedBackMessageBean> {
        override fun getItemViewType(position: Int, t: FeedBackMessageBean): Int = t.type

        override fun getLayoutId(itemType: Int): Int {
            return when (itemType) {
                0 -> R.layout.feedback_item_record  //当前自己的头部已投诉反馈选项
                1 -> R.layout.feedback_item_from_server
                2 -> R.layout.feedback_item_from_user_txt
                3 -> R.layout.feedback_item_from_user_img
                else -> R.layout.feedback_item_end
            }
        }
    }) {
    // Complaint category labels, indexed by kind.
    val feedbackTypeArray: Array<String> = ResUtils.getStrArray(R.array.feedbackTypeArray)

    override fun convert(holder: ViewHolder, item: FeedBackMessageBean, position: Int) {
        if (item.type == 0) {
            // A kind below 1 falls back to the last label; otherwise kind counts from 1, so kind 3
            // reads index 2.
            if (item.kind < 1) {
                holder.setText(R.id.txtFeedbackType, feedbackTypeArray[feedbackTypeArray.size - 1])
            } else {
                holder.setText(R.id.txtFeedbackType, feedbackTypeArray[(item.kind - 1)])
            }

        }

        // End rows show no time.
        if (item.type != 4)
            holder.setText(R.id.tv_time, item.createTime)

        if (item.type == 0 || item.type == 3) {
            // An empty image URL hides the image view, so a recycled row shows no leftover
            // picture.
            if (!TextUtils.isEmpty(item.imageUrl)) {
                holder.setVisibility(R.id.iv_img, true)
                ImgLoadUtils.loadImage(CustomCacheKey(item.imageUrl), R.drawable.img_load_error, holder.getView<ImageView>(R.id.iv_img))
            } else {
                holder.setVisibility(R.id.iv_img, false)
            }
        }


        if (item.type == 0
            || item.type == 1
            || item.type == 2
        ) {
            holder.setText(R.id.tv_message, item.content)
        }

        if (item.type == 4)
            // Type 4 rows show their content between dashes.
            holder.setText(R.id.tv_message, "—— ${item.content} —— ")


    }
}
