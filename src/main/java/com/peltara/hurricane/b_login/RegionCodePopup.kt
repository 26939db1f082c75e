/*
 * Shows a popup list of regions read from the bundled country_code.json asset and passes the
 * chosen RegionCodeBean to a listener. convertView sizes and animates the popup, parses the asset
 * and binds the list to a vertical RecyclerView. A row tap calls OnClickRegionListener and then
 * closes the popup, so the listener should be set, for example through setOnClickRegionListener,
 * before a tap; otherwise the tap only dismisses.
 */
package com.peltara.hurricane.b_login

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fy.baselibrary.R
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.popupwindow.CommonPopupWindow
import com.fy.baselibrary.rv.adapter.RvCommonAdapter
import com.fy.baselibrary.utils.GsonUtils
import com.fy.baselibrary.utils.ResUtils
import com.peltara.hurricane.a_bean.RegionCodeBean

class RegionCodePopup : CommonPopupWindow() {

    var onClickListener: OnClickRegionListener? = null

    override fun initLayoutId(): Int {
        return com.prointersection.heather.R.layout.login_region_code_popup
    }

    override fun convertView(holder: ViewHolder) {
        setWidthAndHeight(254, 317)
        setBgAlpha(0f)
        setAnim(R.style.AnimTop)

        // Each entry parsed from the asset becomes one row, in file order.
        val list = GsonUtils.jsonToList(ResUtils.getAssetsJson("country_code.json"), RegionCodeBean::class.java)
        val rvRegionCode = holder.getView<RecyclerView>(com.prointersection.heather.R.id.rvRegionCode)
        rvRegionCode.layoutManager = LinearLayoutManager(mContext)
        rvRegionCode.adapter = object : RvCommonAdapter<RegionCodeBean, ViewHolder>(mContext, com.prointersection.heather.R.layout.login_region_code_item, list) {

            init {
                setItemClickListener {
                    // The cast expects the clicked view's tag to hold that row's RegionCodeBean; a
                    // tag of another type would throw ClassCastException.
                    val regionCode = it.tag as RegionCodeBean
                    onClickListener?.onClickRegion(regionCode)
                    dismiss()
                }
            }

            override fun convert(holder: ViewHolder, item: RegionCodeBean, position: Int) {
                holder.setText(com.prointersection.heather.R.id.txtRegionName, item.regionName)
                holder.setText(com.prointersection.heather.R.id.txtRegionCode, item.code.toString())
                // Rows are striped: positions 0, 2 and 4 get the popup colour while 1, 3 and 5
                // stay transparent. Both branches set a background because row holders are reused.
                if (position % 2 == 0) {
                    holder.setBackground(com.prointersection.heather.R.id.itemllBg, com.prointersection.heather.R.color.popup)
                } else {
                    holder.setBackground(com.prointersection.heather.R.id.itemllBg, R.color.transparent)
                }
            }

        }
    }

    /**
     * Returns the popup itself so the listener can be set inside a call chain.
     */
    fun setOnClickRegionListener(onClickListener: OnClickRegionListener):RegionCodePopup {
        this.onClickListener = onClickListener
        return this
    }

    interface OnClickRegionListener {
        fun onClickRegion(item: RegionCodeBean)
    }

}
