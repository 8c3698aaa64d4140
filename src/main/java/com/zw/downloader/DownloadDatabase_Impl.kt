package com.zw.downloader

import config.SupportConfiguration

import db.DatabaseConfiguration
import db.InvalidationTracker
import db.OpenHelperCallback

import sqlite.SupportOpenHelper

import app.download.db.DownloadTaskDao
import app.download.db.SchemaDelegate

import java.util.Collections

class DownloadDatabase_Impl : DownloadDatabase() {

    override fun createOpenHelper(config: DatabaseConfiguration): SupportOpenHelper {
        return config.sqliteOpenHelperFactory.create(
            SupportConfiguration(config.context, config.name, OpenHelperCallback(
                config, SchemaDelegate(this), "091877cf303fd8db7119cc119d40cf82",
                "435e4481b879f544a77a1dbc581c01ef"
            ), false)
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Only the DownloadTask table is tracked, with no shadow tables or views.
        return InvalidationTracker(
            this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "DownloadTask")
    }

    /**
     * No automatic migrations and no migration specs are declared.
     */
    override fun getAutoMigrations(autoMigrationSpecsMap: LinkedHashMap<Class<*>, Any>): List<Nothing> = ArrayList()

    override fun getAutoMigrationSpecs(): Set<Nothing> = HashSet()

    /**
     * The DAO is registered with an empty converter list.
     */
    override fun getTypeConverters() = HashMap<Class<*>, List<Class<*>>>().apply {
        put(DownloadTaskDao::class.java, Collections.emptyList())
    }

    @Volatile
    private var _downloadDao: DownloadTaskDao? = null

    override val downloadDao: DownloadTaskDao
        get() {
            // Double-checked locking: the volatile read skips the lock once the DAO exists; the
            // second null check under the lock makes racing threads share one instance.
            if (_downloadDao != null) return _downloadDao!!

            synchronized(this) {
                if (_downloadDao == null) {
                    _downloadDao = DownloadTaskDao(this)
                }
                return _downloadDao!!
            }
        }
}
