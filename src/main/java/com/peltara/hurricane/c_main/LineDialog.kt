/*
 * Full-screen bottom dialog for picking a line and a routing mode. The node list arrives through
 * setNodeList before the dialog is shown and is handed to HomeLineAdapter when the view is built;
 * tapping a node calls onLineSelected and closes. The two radio buttons store the mode in
 * "vpn_global_button" (-1 intelligent, 1 all). Once a line has been chosen, they also call
 * onSwitchMode and close.
 */
package com.peltara.hurricane.c_main

import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.dialog.CommonDialog
import com.fy.baselibrary.rv.divider.ListItemDecoration
import com.fy.baselibrary.utils.cache.SpfAgent
import com.peltara.hurricane.a_bean.VpnNode
import com.prointersection.heather.R

class LineDialog: CommonDialog() {
    /**
     * Shared by reference with HomeLineAdapter. setNodeList appends to it, so it must run before
     * the view is built.
     */
    private val mNodeList: MutableList<VpnNode> = arrayListOf()
    var listener: OnLineSelectedListener? = null

    override fun convertView(holder: ViewHolder, dialog: CommonDialog?) {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isHide = true
        setDimAmount(0f)
        setGravity(Gravity.BOTTOM)
        setAnim(R.style.AnimDown)

        ReportUtils.report(ReportBean("selectModePage_open"))

        // The close button dismisses without calling the listener.
        holder.setOnClickListener(R.id.btnClose) { dismiss(false) }
        holder.setOnClickListener(R.id.txtModifyMode) { view ->
            ModeIllustratePopup().onCreateView(activity).showAsDropDown(view)
        }

        // Initial radio state: a stored -1 shows intelligent mode. Otherwise all mode is shown
        // only for user_level 2 or higher, so lower levels see intelligent even when 1 is stored.
        val vipLevel = SpfAgent.init().getInt("user_level")
        if (SpfAgent.init().getInt("vpn_global_button") == -1) {
            holder.getView<AppCompatRadioButton>(R.id.btnIntelligentMode).isChecked = true
        } else if (vipLevel < 2) {
            holder.getView<AppCompatRadioButton>(R.id.btnIntelligentMode).isChecked = true
        } else {
            holder.getView<AppCompatRadioButton>(R.id.btnAllMode).isChecked = true
        }
        holder.getView<AppCompatRadioButton>(R.id.btnIntelligentMode).setOnClickListener { switchMode(R.id.btnIntelligentMode) }
        holder.getView<AppCompatRadioButton>(R.id.btnAllMode).setOnClickListener { switchMode(R.id.btnAllMode) }

        val rvLine: RecyclerView = holder.getView(R.id.rv_line)
        val nodeAdapter = HomeLineAdapter(rvLine, mNodeList)
        nodeAdapter.setNodeListClick(object : HomeLineAdapter.NodeListClick {
            override fun onClick() {
                listener?.onLineSelected()
                dismiss(false)
            }
        })
        rvLine.layoutManager = LinearLayoutManager(context)
        rvLine.addItemDecoration(ListItemDecoration.Builder()
                .setDraw(false)
                .setmSpace(com.fy.baselibrary.R.dimen.spacing_small)
                .create(context))
        rvLine.adapter = nodeAdapter
    }

    override fun initLayoutId(): Int {
        return R.layout.home_line_dialog
    }

    fun setNodeList(data: List<VpnNode>, listener: OnLineSelectedListener): LineDialog {
        mNodeList.addAll(data)
        this.listener = listener
        return this
    }

    fun switchMode(checkedId: Int) {
        // Maps the button to the stored value: intelligent is -1, and the other button is 1.
        val switch = if (checkedId == R.id.btnIntelligentMode) -1 else 1
        SpfAgent.init().saveInt("vpn_global_button", switch).commit(false)

        ReportUtils.report(ReportBean(if (checkedId == R.id.btnIntelligentMode) "selectModePage_appMode_click"
        else "selectModePage_globalMode_click"))

        // A line_node_id of -1 counts as no line chosen. In that case the mode is saved but the
        // dialog stays open and the listener is not told.
        if (SpfAgent.init().getInt("line_node_id") != -1) {
            listener?.onSwitchMode()
            dismiss(false)
        }
    }

    /**
     * onLineSelected fires from a node tap and onSwitchMode from a mode change once a line exists.
     * The dialog closes after either one.
     */
    interface OnLineSelectedListener {
        fun onLineSelected()
        fun onSwitchMode()
    }
}
