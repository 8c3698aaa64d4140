/*
 * Room database base class with one accessor per DAO. AppDatabase_Impl supplies each one and
 * builds every DAO lazily on first request.
 */
package com.video.webview.db

import androidx.room.RoomDatabase

import dao.AdHostDao
import dao.BookMarkDao
import dao.BrowseHistoryDao
import dao.WebviewTabDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun browseHistoryDao(): BrowseHistoryDao

    abstract fun bookMarkDao(): BookMarkDao

    abstract fun webviewTabDao(): WebviewTabDao

    abstract fun adHostDao() : AdHostDao
}
