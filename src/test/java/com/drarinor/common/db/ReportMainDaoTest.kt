/*
 * Checks ReportMainDao against a fresh in-memory Room database for each test. open builds it
 * before every test and close drops it after, so no rows carry over between tests. One test covers
 * inserting and deleting reports by id; the other covers node-log rows and their upload flag.
 */
package com.drarinor.common.db

import androidx.room.Room
import com.drarinor.common.bean.UserNodeLogBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReportMainDaoTest {
    private lateinit var db: AppDatabase
    private lateinit var dao: ReportMainDao

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        dao = db.reportMainDao()
    }

    @After
    fun close() = db.close()

    @Test
    fun reportsAreDeletedOnlyByListedIds() {
        dao.insertReports(MainProcessReportBean(reportContent = "a"), MainProcessReportBean(reportContent = "b"))
        val ids = dao.getAll().map { it.id!! }
        // 999 matches no row, so only the first report is deleted and the unknown id is ignored.
        dao.deleteReportsWithIds(mutableListOf(ids[0], 999L))
        assertEquals(listOf("b"), dao.getAll().map { it.reportContent })
        assertEquals(1, dao.getCount())
    }

    @Test
    fun nodeLogUploadFlagSelectsRowsAndUpdatesByKey() {
        dao.insertUserNodeLog(UserNodeLogBean(1, 10, "t", 1), UserNodeLogBean(1, 11, "t", 2))
        val first = dao.getUserNodeLogAll()[0]
        first.isUpdate = true
        first.count += 1
        dao.updateUserNodeLog(first)
        // After the first row (node 10) is updated to uploaded with count 1+1=2, the false filter
        // leaves only node 11.
        assertEquals(listOf(11), dao.getUserNodeLogAll(false).map { it.node_id })
        assertEquals(2, dao.getUserNodeLogAll(true).single().count)
        dao.deleteAllUserNodeLog(*dao.getUserNodeLogAll(false).toTypedArray())
        assertEquals(listOf(10), dao.getUserNodeLogAll().map { it.node_id })
        dao.deleteAll()
        assertEquals(0, dao.getUserNodeLogAll().size)
    }
}
