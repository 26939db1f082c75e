/*
 * Popup explaining the two routing modes, one styled line each: the mode name, then a full-width
 * colon and its description. Bold is set before the name and NORMAL before the colon, so only the
 * name is styled bold. The popup is opened from LineDialog as a drop-down under the tapped view.
 */
package com.peltara.hurricane.c_main

import android.graphics.Typeface
import com.fy.baselibrary.R
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.popupwindow.CommonPopupWindow
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.SpanUtils

class ModeIllustratePopup : CommonPopupWindow() {

    override fun convertView(holder: ViewHolder?) {
        // The imported R is the base library's, used here only for the animation style. The app's
        // own strings, ids and layout are fully qualified.
        setAnim(R.style.AnimTop)

        val intelligentModeSpan = SpanUtils.Builder().setTextStyle(Typeface.BOLD)
                .append(ResUtils.getStr(com.prointersection.heather.R.string.intelligentMode), null)
                .setTextStyle(Typeface.NORMAL).append("：", null)
                .append(ResUtils.getStr(com.prointersection.heather.R.string.intelligentModeIllustrate), null)
                .create()
        val allModeSpan = SpanUtils.Builder().setTextStyle(Typeface.BOLD)
                .append(ResUtils.getStr(com.prointersection.heather.R.string.allMode), null)
                .setTextStyle(Typeface.NORMAL).append("：", null)
                .append(ResUtils.getStr(com.prointersection.heather.R.string.allModeIllustrate), null)
                .create()

        // holder is nullable, so the text is set only when a holder is passed in.
        holder?.setText(com.prointersection.heather.R.id.txtIntelligentMode, intelligentModeSpan)
        holder?.setText(com.prointersection.heather.R.id.txtAllMode, allModeSpan)
    }

    override fun initLayoutId(): Int {
        return com.prointersection.heather.R.layout.home_mode_illustrate_popup
    }
}
