package com.zw.downloader


import androidx.room.RoomDatabase
import app.download.db.DownloadTaskDao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class DownloadDatabase : RoomDatabase() {

    abstract val downloadDao: DownloadTaskDao

    companion object {
        /**
         * One migration is held by the companion and shared by every use of the class: it takes
         * a version 1 database to the version 2 schema that DownloadDatabase_Impl opens with.
         * Version 1's schema is not known, so no statement is run.
         */
        val MIGRATION = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {}
        }
    }
}
