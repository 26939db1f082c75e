// Stand-in for the shadowsocks core's service states (com.github.shadowsocks.bg.BaseService).
// The order is fixed: the app indexes State.values() with IShadowsocksService.getState().
package com.github.shadowsocks.bg

object BaseService {
    enum class State(val canStop: Boolean = false) {
        Idle,
        Connecting(true),
        Connected(true),
        Stopping,
        Stopped,
    }
}
