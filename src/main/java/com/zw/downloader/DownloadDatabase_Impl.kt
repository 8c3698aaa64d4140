package com.zw.downloader


import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.RoomOpenHelper
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase


import app.download.db.DownloadTaskDao
import app.download.db.SchemaDelegate

import java.util.Collections

class DownloadDatabase_Impl : DownloadDatabase() {

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration(config.context, config.name, RoomOpenHelper(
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
    override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    /**
     * The DAO is registered with an empty converter list.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>().apply {
        put(DownloadTaskDao::class.java, Collections.emptyList())
    }

    /**
     * Empties the DownloadTask table in one transaction.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `DownloadTask`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /**
     * RoomDatabase's callbacks, open connection and tracker start are protected; SchemaDelegate,
     * which is not a subclass, reaches them through these.
     */
    val callbacks: List<RoomDatabase.Callback>? get() = mCallbacks

    var db: SupportSQLiteDatabase?
        get() = mDatabase
        set(value) { mDatabase = value }

    fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)

    companion object {
        /** The schema version SchemaDelegate opens with. */
        const val version = 2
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
