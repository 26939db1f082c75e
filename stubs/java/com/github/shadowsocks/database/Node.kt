// Stand-in for the shadowsocks core's server entry (com.github.shadowsocks.database.Node), parsed
// by Gson from the connect2 node_list; defaults keep absent keys non-null.
package com.github.shadowsocks.database

class Node(val id: Int = 0, val plugin_status: String = "", val plugin_domain: String = "")
