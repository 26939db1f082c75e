/*
 * Room queries over the background report table: read all rows or count them, insert reports, and
 * delete a batch by id.
 */
package com.drarinor.common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ReportBgDao {
    @Query("select * from BgProcessReportBean")
    fun getAll(): List<BgProcessReportBean>

    @Query("select count(*) from BgProcessReportBean")
    fun getCount(): Int

    @Query("DELETE FROM BgProcessReportBean  WHERE id IN (:idList)")
    fun deleteReportsWithIds(idList: MutableList<Long>)

    @Insert
    fun insertReports(vararg reports: BgProcessReportBean)

}
