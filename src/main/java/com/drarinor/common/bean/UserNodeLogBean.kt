/*
 * Room entity for one node switch; equality and hashing use only line_id, node_id and
 * proxy_session_token, so two records for the same node in one session match whatever their id,
 * count, time or flags.
 */
package com.drarinor.common.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One node switch within a line and proxy session, kept in Room until it is uploaded. */
@Entity
class UserNodeLogBean(
    var line_id: Int,
    var node_id: Int,
    var proxy_session_token: String,
    var latency: Int
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var count: Int = 1
    var connect_time: Long = System.currentTimeMillis()
    var isFirstNode: Boolean = false
    var isSecondNode: Boolean = false
    /**
     * Queries must name this column isUpload, not the property name.
     */
    @ColumnInfo(name = "isUpload")
    var isUpdate: Boolean = false

    override fun equals(other: Any?): Boolean = other is UserNodeLogBean && line_id == other.line_id &&
            node_id == other.node_id && proxy_session_token == other.proxy_session_token

    override fun hashCode(): Int = (line_id * 31 + node_id) * 31 + proxy_session_token.hashCode()
}
