// Stand-in for the shadowsocks core's service connection (com.github.shadowsocks.aidl.ShadowsocksConnection).
// There is no separate service process: connect registers the callback with Core in-process and
// reports onServiceConnected; every callback arrives on the main thread.
package com.github.shadowsocks.aidl

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService

/**
 * listenForDeath is ignored, so onBinderDied never comes; the core's connection then watches the
 * binder's death.
 */
class ShadowsocksConnection(@Suppress("UNUSED_PARAMETER") listenForDeath: Boolean) {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats)
        fun trafficPersisted(profileId: Long)
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected()
        fun onBinderDied()
        fun revMsg(info: String?)
    }

    @Volatile
    internal var callback: Callback? = null
        private set

    /** Above 0, traffic is reported (zero, as there is no tunnel) when the service connects. */
    var bandwidthTimeout = 0L

    fun connect(context: Context, callback: Callback) {
        if (this.callback != null) return
        this.callback = callback
        Core.connections.add(this)
        val service = object : IShadowsocksService {
            override fun getState() = Core.state.ordinal
        }
        Handler(Looper.getMainLooper()).post { if (this.callback === callback) callback.onServiceConnected(service) }
    }

    fun disconnect(context: Context) {
        Core.connections.remove(this)
        callback = null
    }

    /** Asks the running service to stop: Stopping, then Stopped. No-op when nothing runs. */
    fun stopRunner() = Core.stop()
}
