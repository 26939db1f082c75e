/*
 * Shows an error message followed by a clickable website link, plus a download button that opens
 * either a store page or the same website depending on the channel. show() and onDetach() set and
 * clear a shared AppCommUtils flag, so only one of these dialogs is up at a time.
 */
package com.peltara.hurricane.z_comm.dialog

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.drarinor.common.request.AppConstant
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.dialog.CommonDialog
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.SpanUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.peltara.hurricane.z_comm.AppCommUtils
import com.prointersection.heather.R

class PackageErrorDialog: CommonDialog() {

    /**
     * Default text, kept when setErrorDesc is never called or is given null.
     */
    private var errorDesc = "发生未知错误，请重新下载安装最新版本客户端"
    /**
     * Read from preferences once when the dialog object is constructed, falling back to the
     * built-in address when nothing is stored.
     */
    val website = SpfAgent.init()
        .getString("website", "https://download.example")

    /**
     * A null argument leaves the current text unchanged; returning this allows chaining before
     * show().
     */
    fun setErrorDesc(errorDesc: String?) : PackageErrorDialog {
        errorDesc?.let { this.errorDesc = it }
        return this
    }

    override fun initLayoutId(): Int = R.layout.package_error_dialog

    override fun convertView(holder: ViewHolder?, dialog: CommonDialog?) {
        setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)
        setAnim(android.R.style.Animation_Dialog)
        setKeyBack(true)

        holder?.apply {
            // The description is coloured, and the website is appended as a tappable span that
            // opens the same address.
            setText(R.id.txtErrorDesc,
                SpanUtils.Builder(errorDesc)
                    .setFgColor(R.color.packageError)
                    .append(website, object : SpanUtils.ClickText() {
                        override fun onClick(widget: View) {
                            JumpUtils.jump(AppCommUtils.appCompatActivity, website)
                        }
                    })
                    .create())

            val tv = getView(R.id.txtErrorDesc) as TextView
            // Without LinkMovementMethod the TextView would not pass taps to the ClickText span.
            tv.movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener(R.id.txtCancel) { dismiss() }
            setOnClickListener(R.id.txtDown) {
                // Only this one channel id opens the store page; every other channel opens the
                // stored website.
                if(AppConstant.channel_id.equals("NCIF29") ){
                    JumpUtils.jump(AppCommUtils.appCompatActivity, "https://play.google.com/store/apps/details?id=com.produceintersection.heather")
                }else {
                    JumpUtils.jump(AppCommUtils.appCompatActivity, website)
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // If the flag is still set, the call is ignored, so repeated error reports cannot stack
        // dialogs.
        if (AppCommUtils.isShowPackageErrorDialog) return
        AppCommUtils.isShowPackageErrorDialog = true
        super.show(manager, tag)
    }

    override fun onDetach() {
        // Clearing the flag here rather than in a button handler covers every way the dialog can
        // close.
        AppCommUtils.isShowPackageErrorDialog = false
        super.onDetach()
    }
}
