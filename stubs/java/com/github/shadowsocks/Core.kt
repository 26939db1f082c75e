// Stand-in for the shadowsocks core's entry point (com.github.shadowsocks.Core). No tunnel is
// built: startService moves Connecting -> Connected and reports it, with the profile, to every
// connected ShadowsocksConnection on the main thread; stopping moves Stopping -> Stopped.
package com.github.shadowsocks

import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService.State
import com.github.shadowsocks.database.Profile
import java.util.concurrent.CopyOnWriteArrayList

object Core {
    @Volatile
    internal var state = State.Idle
        private set
    internal val connections = CopyOnWriteArrayList<ShadowsocksConnection>()
    private var profile: Profile? = null

    /** A null profile cannot be started and ends as Stopped. */
    @Synchronized
    fun startService(profile: Profile?) {
        if (state.canStop) return
        this.profile = profile
        if (profile == null) {
            change(State.Stopped, null)
            return
        }
        change(State.Connecting, null)
        change(State.Connected, null)
        post { c, cb ->
            if (c.bandwidthTimeout > 0) cb.trafficUpdated(profile.id, TrafficStats())
            cb.revMsg("server_connect_success")
        }
    }

    fun stopService() = stop()

    @Synchronized
    internal fun stop() {
        if (!state.canStop) return
        change(State.Stopping, null)
        change(State.Stopped, null)
    }

    private fun change(s: State, msg: String?) {
        state = s
        val name = profile?.name
        post { _, cb -> cb.stateChanged(s, name, msg) }
    }

    private fun post(event: (ShadowsocksConnection, ShadowsocksConnection.Callback) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            for (c in connections) c.callback?.let { event(c, it) }
        }
    }
}
