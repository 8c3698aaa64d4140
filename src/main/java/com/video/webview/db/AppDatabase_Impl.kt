/*
 * Concrete Room database that builds each DAO on first use, registers the four tables with the
 * invalidation tracker and opens the schema through SchemaDelegate at version 3. The table names
 * browse_history, book_marks, webview_tabs and ad_host appear in both createInvalidationTracker
 * and clearAllTables, so any rename or new table must be made in both places. No auto-migrations
 * or type converters are declared. The public callbacks, db and onOpen members let SchemaDelegate
 * reach protected RoomDatabase state.
 */
package com.video.webview.db


import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.RoomOpenHelper
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase


import app.download.db.SchemaDelegate

import dao.AdHostDao
import dao.BookMarkDao
import dao.BrowseHistoryDao
import dao.WebviewTabDao

import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
    /**
     * lazy builds each DAO once, on its first accessor call, and the same instance is returned
     * afterwards.
     */
    private val _browseHistoryDao: Lazy<BrowseHistoryDao> = lazy {
        BrowseHistoryDao(this)
    }

    private val _bookMarkDao: Lazy<BookMarkDao> = lazy {
        BookMarkDao(this)
    }

    private val _webviewTabDao: Lazy<WebviewTabDao> = lazy {
        WebviewTabDao(this)
    }

    private val _adHostDao : Lazy<AdHostDao> = lazy {
        AdHostDao(this)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty, so no table has a shadow table and no view depends on a table.
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "browse_history", "book_marks",
            "webview_tabs", "ad_host")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The integer is the schema version given to RoomOpenHelper, which compares it with the
        // stored version when the database opens.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, SchemaDelegate(this, 3),
            "6a7edf3c9891efb924e9231fefc38632", "b7539364fabed0c289945f6ae9651d9c")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * An empty list means no schema change is handled automatically, and an empty spec set means
     * none is required either.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet( )

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // Each DAO is mapped to an empty list, so no type converter is required for any of them.
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(BrowseHistoryDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(BookMarkDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(WebviewTabDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(AdHostDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun browseHistoryDao(): BrowseHistoryDao = _browseHistoryDao.value

    override fun bookMarkDao(): BookMarkDao = _bookMarkDao.value

    override fun webviewTabDao(): WebviewTabDao = _webviewTabDao.value

    override fun adHostDao(): AdHostDao = _adHostDao.value

    /**
     * Empties the four tables in one transaction.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls back every table.
        try {
            beginTransaction()
            listOf("browse_history", "book_marks", "webview_tabs", "ad_host").forEach { db.execSQL("DELETE FROM `$it`") }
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

    /**
     * Setting this replaces the connection that RoomDatabase's own methods read from mDatabase.
     */
    var db: SupportSQLiteDatabase?
        get() = mDatabase
        set(value) { mDatabase = value }

    /**
     * Forwards to the protected internalInitInvalidationTracker, so change tracking starts on the
     * given connection.
     */
    fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
}
