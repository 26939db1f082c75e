/*
 * Gives Room access to two tables in the main database. Report rows can be read, counted, inserted
 * and deleted by id. User node logs can be filtered by their isUpload flag, updated, and deleted
 * one by one or all at once.
 */
package com.drarinor.common.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drarinor.common.bean.UserNodeLogBean

@Dao
interface ReportMainDao {
    @Query("select * from MainProcessReportBean")
    fun getAll(): List<MainProcessReportBean>

    @Query("select count(*) from MainProcessReportBean")
    fun getCount(): Int

    @Insert
    fun insertReports(vararg reports: MainProcessReportBean)

    /**
     * An empty idList deletes nothing, since IN () matches no row.
     */
    @Query("DELETE FROM MainProcessReportBean  WHERE id IN (:idList)")
    fun deleteReportsWithIds(idList: MutableList<Long>)
    @Query("select * from UserNodeLogBean")
    fun getUserNodeLogAll(): List<UserNodeLogBean>
    @Insert
    fun insertUserNodeLog(vararg nodeLog: UserNodeLogBean)

    // 更新行
    @Update
    fun updateUserNodeLog(vararg nodeLog: UserNodeLogBean)
    @Query("select * from UserNodeLogBean WHERE isUpload=:isUpdate")
    fun getUserNodeLogAll(isUpdate: Boolean): List<UserNodeLogBean>
    @Delete
    fun deleteAllUserNodeLog(vararg  nodeLog:  UserNodeLogBean)

    @Query("DELETE FROM UserNodeLogBean")
    fun deleteAll()
}
