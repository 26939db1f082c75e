/*
 * Keeps background report rows in a separate Room database file from the main one. getDatabase
 * hands out one shared instance per process, and callers reach the table only through reportBgDao.
 */
package com.drarinor.common.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * 后台埋点
 */
@Database(
    entities = arrayOf(
        BgProcessReportBean::class
    ), version = 1, exportSchema = false
)
abstract class BgDatabase : RoomDatabase() {
    abstract fun reportBgDao(): ReportBgDao

    companion object {
        @Volatile
        private var INSTANCE: BgDatabase? = null
        private const val DATABASE_BG_REPORT = "db_bg_report"

        fun getDatabase(context: Context): BgDatabase {
            // Built at most once under the companion lock and then reused; the application context
            // keeps it from holding on to an Activity.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    BgDatabase::class.java,
                    DATABASE_BG_REPORT
                )
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
