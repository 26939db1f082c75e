// Stand-in for the shadowsocks core's connect answer (com.github.shadowsocks.database.ConnectVpnData),
// parsed by Gson from nodes/connect2 and built positionally by the app. The app never reads
// remark, kind or user_level; they only fill the positional slots.
package com.github.shadowsocks.database

class ConnectVpnData(
    val proxy_session_token: String = "",
    val app_type: String = "",
    val remark: String = "",
    val kind: Int = 0,
    val node_list: ArrayList<Node> = arrayListOf(),
    val user_level: Int = 0,
    val out_region_code: String = "",
    val in_region_code: String = "",
    val cdn_setting: String = "",
)
