/*
 * Fans connectivity broadcasts out to keyed listeners. Each broadcast starts a coroutine that
 * waits 3 seconds, rechecks the network type, then calls every registered listener on the main
 * thread with the rechecked state and the text picked when the broadcast arrived. Listeners are
 * added and removed by key, which OtherApplication does once per activity.
 */
package com.peltara.hurricane.z_comm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.ArrayMap

import com.fy.baselibrary.utils.net.NetUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *
 *
 * 监听网络全局广播接收器
 *
 *
 */
class NetWorkStateReceiver : BroadcastReceiver() {

    /**
     * Keys are chosen by callers, so registering under an existing key replaces the earlier
     * listener.
     */
    @JvmField
    val netStateListenerList = ArrayMap<String, NetStateListener>()

    /**
     * stateText is fixed from the immediate check and is not updated after the delayed recheck, so
     * state and text can disagree.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        var state = 0
        var stateText = "网络已断开"
        if (NetUtils.isConnected()) {
            state = 1
            stateText = "网络已连接"
        }
        // 协程 延后3秒进行网络检测
        GlobalScope.launch {
            delay(3000)
            // The delayed check overrides the earlier state. For example, a connection reported at
            // receive time but a type of "no" 3 seconds later delivers 0.
            val realNetState = NetUtils.getNetworkType() != "no"
            state = if (realNetState) 1 else 0
            withContext(Dispatchers.Main) {
                // 已耗时3秒了再进行通知的发送
                for (i in 0 until netStateListenerList.size) {
                    netStateListenerList.valueAt(i).onChange(state, stateText)
                }
            }
        }
    }

    fun setNetStateListener(key: String, myListener: NetStateListener) {
        netStateListenerList[key] = myListener
    }

    fun removeNetStateListener(key: String) {
        netStateListenerList.remove(key)
    }

    interface NetStateListener {
        fun onChange(state: Int, info: String)
    }
}
