/*
 * Shows a full-screen dialog that hosts a WebFragment loaded with url, which is set through the
 * chained setters before showing. When the view is built, it saves the update, notice or purchase
 * data under one preference key and sets the shared h5DialogIsShow flag; onDismiss clears the flag
 * again. While the view exists, it listens on RxBus for close and update events, and onDestroyView
 * disposes that subscription.
 */
package com.peltara.hurricane.h5

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.dialog.CommonDialog
import com.fy.baselibrary.base.fragment.FragmentChangeManager
import com.fy.baselibrary.eventbus.EventBean
import com.fy.baselibrary.eventbus.RxBus
import com.fy.baselibrary.utils.GsonUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.peltara.hurricane.a_bean.NoticeBean
import com.peltara.hurricane.a_bean.UpdateAppBean
import com.peltara.hurricane.c_main.MainActivity
import com.peltara.hurricane.z_comm.AppCommUtils
import com.prointersection.heather.R

class H5Dialog : CommonDialog() {

    var url = ""
    var updateData: UpdateAppBean? = null
    var noticeData: NoticeBean.PageDatasDTO? = null
    var goodsPurchaseSuccess: String? = null

    /**
     * 刷新布局
     * @param holder ViewHolder
     * @param dialog CommonDialog
     */
    override fun convertView(holder: ViewHolder, dialog: CommonDialog) {

        AppCommUtils.h5DialogIsShow = true
        setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeightPixels(ViewGroup.LayoutParams.MATCH_PARENT)
        setAnim(android.R.style.Animation_Dialog)
        // The saves run in the order update, notice, purchase text, all under NoticeData. If
        // several are set, the last non-empty one overwrites the others.
        if (updateData != null) {
            SpfAgent.init().saveString("NoticeData", GsonUtils.toJson(updateData)).commit(false)
            // An update state of exactly 2 is the only case that calls setKeyBack(true).
            if (updateData?.settings?.getUPDATE_STATE() == 2) {
                setKeyBack(true)
            }
        }

        if (noticeData != null) {
            SpfAgent.init().saveString("NoticeData", GsonUtils.toJson(noticeData)).commit(false)
        }

        if (!TextUtils.isEmpty(goodsPurchaseSuccess)) {
            SpfAgent.init().saveString("NoticeData", goodsPurchaseSuccess).commit(false)
        }
        val h5Fragment = WebFragment()
        val bundle = Bundle()
        bundle.putString("webUrl", url)
        h5Fragment.arguments = bundle

        FragmentChangeManager(childFragmentManager, R.id.h5Layout, h5Fragment).setLoadFragments(0)

        //监听关闭弹窗和更新应用事件
        RxBus.getInstance().register("H5DialogRxBus", EventBean::class.java) {
                bean ->
            if (bean.event == "closeH5Dialog") {
                dismiss(false)
            } else if (bean.event == "updateApp") {
                // The update event is ignored unless a non-empty Android version is present.
                // Otherwise the download URL and version are forwarded as an appUpdate event and
                // the dialog closes.
                if (!TextUtils.isEmpty(updateData?.settings?.getaNDROID_VERSION())) {
                    val map = ArrayMap<String, String?>()
                    map["updateUrl"] = updateData?.settings?.getuPDATE_URL()
                    map["updateVersion"] = updateData?.settings?.getaNDROID_VERSION()
                    RxBus.getInstance().send(EventBean("appUpdate", map))
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Returns true when no fragment tagged noticeDialog exists, so this check only works if
         * the dialog is shown with that tag.
         */
        fun isShowH5Dialog(act: MainActivity): Boolean {
            //判断当前是否存在，如果存在则不弹出
            return act.supportFragmentManager.findFragmentByTag("noticeDialog") == null
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        AppCommUtils.h5DialogIsShow = false
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //IMPORTANT 每个调用刷新数据的方法都需要在销毁时候取消
        RxBus.getInstance().dispose("H5DialogRxBus")
    }

    /**
     * Returns this so the setters can be chained before show.
     */
    fun setPathUrl(url: String): H5Dialog {
        this.url = url
        return this
    }

    fun setNoticeData(data: NoticeBean.PageDatasDTO): H5Dialog {
        noticeData = data
        return this
    }

    /**
     * 设置布局
     */
    override fun initLayoutId() = R.layout.h5_dialog


}
