/*
 * Binds SelectImgBean items to select_img_item cells for the feedback image grid. Add-button items
 * show the add_pic drawable with the delete icon hidden; other items load their url, falling back
 * to img_load_error, and show the delete icon only after setShowDelete(true). bindOnClick and
 * setViewTag make the delete icon clickable and tag it with its item, which the activity's click
 * listener reads to find the item to remove.
 */
package com.peltara.hurricane.d_personal.feedback

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.rv.adapter.RvCommonAdapter
import com.fy.baselibrary.utils.imgload.ImgLoadUtils
import com.peltara.hurricane.a_bean.SelectImgBean
import com.prointersection.heather.R

class SelectImgAdapter(context: Context, data: MutableList<SelectImgBean>) :
    RvCommonAdapter<SelectImgBean, ViewHolder>(context, R.layout.select_img_item, data) {
    /**
     * Defaults to false, so image cells hide the delete icon unless setShowDelete(true) is called.
     */
    private var isShowDelete = false
    override fun convert(holder: ViewHolder, item: SelectImgBean, position: Int) {
        if (item.isAddImgBtn) {
            holder.setImageResource(R.id.img, R.drawable.add_pic)
            holder.setVisibility(R.id.imgDelete, false)
        } else {
            ImgLoadUtils.loadImage(item.url, R.drawable.img_load_error, holder.getView<ImageView>(R.id.img))
            holder.setVisibility(R.id.imgDelete, isShowDelete)
        }
    }

    override fun bindOnClick(viewHolder: ViewHolder) {
        super.bindOnClick(viewHolder)
        viewHolder.setOnClickListener(R.id.imgDelete, this)
    }

    override fun setViewTag(holder: ViewHolder, item: SelectImgBean) {
        super.setViewTag(holder, item)
        // The activity's click handler reads this tag to recover which image to remove.
        holder.getView<View>(R.id.imgDelete).tag = item
    }

    fun setShowDelete(isShowDelete: Boolean) {
        this.isShowDelete = isShowDelete
    }
}
