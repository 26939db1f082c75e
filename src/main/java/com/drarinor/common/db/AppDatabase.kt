package com.drarinor.common.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.drarinor.common.bean.UserNodeLogBean

@Database(
    entities = arrayOf(
        MainProcessReportBean::class,
        UserNodeLogBean::class,
    ), version = 1, exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun reportMainDao(): ReportMainDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null
        private const val DATABASE_NAME = "db_main"
        fun getDatabase(context: Context): AppDatabase{
            // Double-checked locking: the volatile read skips the lock once built, and a thread that
            // waited on the lock takes the instance built meanwhile.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    DATABASE_NAME
                ).enableMultiInstanceInvalidation()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
