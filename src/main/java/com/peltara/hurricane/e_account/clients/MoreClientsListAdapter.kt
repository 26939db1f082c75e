/*
 * Binds the platform list of the clients screen, choosing a row layout from each item's itemType.
 * Platform rows get an icon, a name, an optional version and buttons, and title rows get only
 * text. setViewTag and bindOnClick attach the item and a click listener to the same three buttons,
 * so the activity can tell which row a click came from.
 */
package com.peltara.hurricane.e_account.clients

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.rv.adapter.MultiCommonAdapter
import com.fy.baselibrary.rv.adapter.MultiTypeSupport
import com.peltara.hurricane.a_bean.PlatformBean
import com.prointersection.heather.R

class MoreClientsListAdapter(context: Context, data: List<PlatformBean>)
    : MultiCommonAdapter<PlatformBean, ViewHolder>(context, data, object : MultiTypeSupport<PlatformBean> {
        override fun getLayoutId(itemType: Int): Int {
            // Item type 12 is a platform entry; any other type is a section title
            return if (itemType == 12) {
                R.layout.more_clients_list_item
            } else {
                R.layout.more_clients_list_title
            }
        }

    /**
     * Returns itemType unchanged, so any value other than 12 falls back to the title layout.
     */
    override fun getItemViewType(position: Int, item: PlatformBean): Int {
        return item.itemType
    }
}) {

    // The ?. skips any of the three buttons that getView does not return for this row's layout.
    override fun setViewTag(holder: ViewHolder, item: PlatformBean) {
        super.setViewTag(holder, item)
        holder.getView<View>(R.id.btnOfficialWebsite)?.tag = item
        holder.getView<View>(R.id.btnOfficialWebsite2)?.tag = item
        holder.getView<View>(R.id.btnStore)?.tag = item
    }

    // Registers the adapter itself as the listener for each button, which connects the clicks to
    // the item click listener.
    override fun bindOnClick(viewHolder: ViewHolder) {
        super.bindOnClick(viewHolder)
        viewHolder.getView<View>(R.id.btnOfficialWebsite)?.setOnClickListener(this)
        viewHolder.getView<View>(R.id.btnOfficialWebsite2)?.setOnClickListener(this)
        viewHolder.getView<View>(R.id.btnStore)?.setOnClickListener(this)
    }

    override fun convert(
        holder: ViewHolder,
        item: PlatformBean,
        position: Int,
    ) {
        if (item.itemType == 12) {
            holder.setImageResource(R.id.imgPlatform, item.platformImg)
            holder.setText(R.id.txtPlatformName, item.platformName)
            // An empty version, such as the website row's "", hides the view, although its text is
            // still set to "Ver ".
            holder.setVisibility(R.id.txtPlatformVersion, !TextUtils.isEmpty(item.platformVersion))
            holder.setText(R.id.txtPlatformVersion, "Ver ${item.platformVersion}")
            // Mobile rows relabel the store button: the Android row gets the Google Play text, and
            // every other mobile row gets the iOS store text.
            if (item.isMobileTerminal) {
                val tips =
                    if (R.string.android == item.platformName) R.string.google_play_down else R.string.ios_store_down
                holder.setText(R.id.btnStore, tips)
            }

            // Mobile rows show the first website button and the store button; all other platform
            // rows show only btnOfficialWebsite2.
            holder.setVisibility(R.id.btnOfficialWebsite, item.isMobileTerminal)
            holder.setVisibility(R.id.btnStore, item.isMobileTerminal)

            holder.setVisibility(R.id.btnOfficialWebsite2, !item.isMobileTerminal)
            // The row with the official drawable is labelled as the home page; desktop rows get
            // the website-download label.
            if (item.platformImg == R.drawable.platform_official) {
                holder.setText(R.id.btnOfficialWebsite2, R.string.official_home)
            } else {
                holder.setText(R.id.btnOfficialWebsite2, R.string.official_website_down)
            }

        } else {
            // Title rows take their text from platformTypeName.
            holder.setText(R.id.txtTitle, item.platformTypeName)
        }
    }
}
