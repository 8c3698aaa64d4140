package com.zw.downloader

import db.BaseDatabase

import app.download.db.DownloadTaskDao

import factory.DatabaseFactory

abstract class DownloadDatabase : BaseDatabase() {

    abstract val downloadDao: DownloadTaskDao

    companion object {
        /**
         * One factory is held by the companion and shared by every use of the class.
         */
        internal val dbFactory = DatabaseFactory()
    }
}
