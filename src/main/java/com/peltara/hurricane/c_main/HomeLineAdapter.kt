/*
 * Shows the selectable node list and keeps the chosen node in shared preferences under
 * line_node_id, which both binding and click handling read back. A click first checks the user's
 * level, then saves the new node, moves the check mark from mSelectedPos to the clicked row and
 * notifies the listener. A full bind records mSelectedPos when its row matches the saved id. A
 * partial bind with the flash item payload only redraws the check mark.
 */
package com.peltara.hurricane.c_main

import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drarinor.common.zip.CustomCacheKey
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.rv.adapter.RvCommonAdapter
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.imgload.ImgLoadUtils
import com.peltara.hurricane.a_bean.VpnNode
import com.peltara.hurricane.z_comm.AppCommUtils
import com.prointersection.heather.R

class HomeLineAdapter(rv: RecyclerView, datas: List<VpnNode>) : RvCommonAdapter<VpnNode, ViewHolder>(rv.context, R.layout.item_home_line, datas, rv) {
    private var nodeListClick: NodeListClick? = null
    /**
     * Read once when the adapter is built, so a later level change is not seen until a new adapter
     * is created.
     */
    private val userLevel: Int = SpfAgent.init().getInt("user_level")

    init {
        setItemClickListener{
            val item: VpnNode = it.tag as VpnNode
            //Users below level 2 cannot use kind 1 nodes
            if (userLevel < 2) {
                if (item.kind == 1) {
                    //Jump to the purchase page
                    val appCompatActivity = AppCommUtils.appCompatActivity
                    if (appCompatActivity != null){
                        AppCommUtils.inWebActivity(appCompatActivity, "buypage",true)
                    }
                    return@setItemClickListener
                }
            }

            var nodeId = SpfAgent.init().getInt("line_node_id")
            // Tapping the node that is already saved does nothing, so no write or redraw happens.
            if (nodeId == item.id) {
                return@setItemClickListener
            }

            // Found by equality within the list; if equal items repeat, the last one is used.
            val clickedPosition = mDatas.lastIndexOf(item)

            // Save CurrentNode
            val spfAgent = SpfAgent.init().saveInt("line_node_id", item.id).saveInt("line_node_kind", item.kind)
                .saveString("out_region_code", item.out_region_code).saveString("in_region_code", item.in_region_code)
                .saveString("line_node_img", item.abbr_url).saveString("line_node_name", item.nodeName)
            spfAgent.commit(false)
            // If the old row is on screen, its check mark is cleared directly; otherwise
            // notifyItemChanged makes it rebind, skipping negative positions.
            val holder = mRv.findViewHolderForLayoutPosition(mSelectedPos) as ViewHolder?
            if (holder != null){
                setSelectedImg(holder, false)
            }else{
                if (mSelectedPos > -1){
                    notifyItemChanged(mSelectedPos)
                }
            }
            mSelectedPos = clickedPosition
            // The payload sends this rebind to the partial branch of onBindViewHolder, which only
            // updates the check mark against the id just saved.
            notifyItemChanged(clickedPosition, "flash item")

            nodeListClick?.onClick()
        }
    }

    fun setNodeListClick(listClick:NodeListClick?) {
        this.nodeListClick = listClick
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (payloads[0] == "flash item") {
            setSelectedImg(holder, SpfAgent.init().getInt("line_node_id") == mDatas[position].id)
        }
    }

    override fun convert(holder: ViewHolder, item: VpnNode, position: Int) {
        val imageView = holder.getView<ImageView>(R.id.iv_icon)
        if (TextUtils.isEmpty(item.abbr_url)) {
            ImgLoadUtils.loadImage(CustomCacheKey(item.abbr_url), imageView, ImgLoadUtils.getDefaultOption(R.drawable.icon_best).circleCrop())
        } else {
            ImgLoadUtils.loadImage(CustomCacheKey(item.abbr_url), imageView, ImgLoadUtils.getDefaultOption(R.drawable.icon_best).circleCrop())
        }
        // A name with an underscore shows its second segment, so US_New York_2 shows New York; a
        // name without one shows in full.
        if (item.nodeName.split("_").size > 1) {
            holder.setText(R.id.tv_name, item.nodeName.split("_")[1])
        } else {
            holder.setText(R.id.tv_name, item.nodeName)
        }
        holder.setText(R.id.txtRecommended, item.line_mark)
        val nodeId = SpfAgent.init().getInt("line_node_id")
        // Full binds keep mSelectedPos in step with the saved node, so a later click can find the
        // previous row.
        if (nodeId == item.id) mSelectedPos = position
        setSelectedImg(holder, nodeId == item.id)
        holder.setVisibility(R.id.imgSenior, item.kind == 1)
        // The divider is visible only on the first row.
        holder.setVisibility(R.id.divider, position == 0)
    }

    fun setSelectedImg(holder: ViewHolder, isChecked:Boolean) {
        holder.setImageResource(R.id.imgSelect, if (isChecked) R.drawable.main_select_on else R.drawable.main_select_out)
    }

    interface NodeListClick {
        fun onClick()
    }
}
