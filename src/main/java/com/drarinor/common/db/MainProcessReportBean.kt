/*
 * Room table row for one main-process report: an id plus its text.
 */
package com.drarinor.common.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MainProcessReportBean(
    @PrimaryKey val id: Long? = null,
    @ColumnInfo
    val reportContent: String?
)
