package com.tordabex.vpn.setting.msg

import android.content.Context
import android.view.View
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.rv.adapter.RvCommonAdapter
import com.peltara.hurricane.a_bean.MessageBean2
import com.prointersection.heather.R

class MessageListAdapter(ctx: Context, data: List<MessageBean2.MessageDTO>) :
    RvCommonAdapter<MessageBean2.MessageDTO, ViewHolder>(ctx, R.layout.set_message_list_item, data) {

    /**
     * Fills one message row from its data.
     */
    override fun convert(holder: ViewHolder, item: MessageBean2.MessageDTO, position: Int) {
        holder.setText(R.id.txtMsgTitle, item.title)
        holder.setText(R.id.txtMsgDesc, item.textBody)
        holder.setText(R.id.txtMsgTime, item.createTime)
        // An isRead value of 0 shows the red spot. Any other value uses INVISIBLE, which keeps the
        // spot's space in the layout.
        if (item.isRead==0){
            holder.getView<View>(R.id.redSpot).visibility = View.VISIBLE
        }else{
            holder.getView<View>(R.id.redSpot).visibility = View.INVISIBLE
        }

        // A topType of 1 or 2 picks the icon. Every other value uses GONE, and the view has to be
        // reset here because recycled holders keep the previous row's state.
        if (item.topType == 1) {
            holder.setImageResource(R.id.imgTop, R.drawable.icon_top_one)
            holder.getView<View>(R.id.imgTop).visibility = View.VISIBLE
        } else if (item.topType == 2) {
            holder.setImageResource(R.id.imgTop, R.drawable.icon_top_two)
            holder.getView<View>(R.id.imgTop).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.imgTop).visibility = View.GONE
        }



        if (item.messageType == 1) {
            holder.setBackground(R.id.rl_message, mContext.getDrawable(R.drawable.icon_message_one))
        } else {
            holder.setBackground(R.id.rl_message, mContext.getDrawable(R.drawable.icon_message_two))
        }
    }
}
