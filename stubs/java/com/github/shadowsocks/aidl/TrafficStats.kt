// Stand-in for the shadowsocks core's traffic counters (com.github.shadowsocks.aidl.TrafficStats).
// No tunnel, so always zero.
package com.github.shadowsocks.aidl

class TrafficStats(val txRate: Long = 0, val rxRate: Long = 0, val txTotal: Long = 0, val rxTotal: Long = 0)
