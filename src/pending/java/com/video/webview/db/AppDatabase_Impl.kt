package com.video.webview.db

import helper.OpenHelperConfig

import database.DatabaseConfig
import database.InvalidationTracker
import database.OpenHelperCallback

import sqlite.OpenHelper

import app.download.db.SchemaDelegate

import dao.AdHostDao
import dao.BookMarkDao
import dao.BrowseHistoryDao
import dao.WebviewTabDao

import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is built on first access and then reused; lazy is synchronized by default, so
     * concurrent callers share one instance.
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
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        // Shadow and view maps are empty, so only these four table names are tracked.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "browse_history", "book_marks",
            "webview_tabs", "ad_host")
    }

    override fun createOpenHelper(config: DatabaseConfig): OpenHelper {
        // Change these two strings only together with the 3 passed to SchemaDelegate.
        val _openCallback: OpenHelperCallback = OpenHelperCallback(config, SchemaDelegate(this, 3),
            "6a7edf3c9891efb924e9231fefc38632", "b7539364fabed0c289945f6ae9651d9c")
        val _sqliteConfig: OpenHelperConfig = OpenHelperConfig(config.context, config.name, _openCallback, false)
        return config.factory.create(_sqliteConfig)
    }

    /**
     * No automatic migrations or required specs are supplied.
     */
    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<Any> = ArrayList()

    override fun getRequiredAutoMigrationSpecs(): Set<Any> = HashSet( )

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Any>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Any>> = HashMap()
        // Each DAO is registered with an empty converter list, so none requires a type converter.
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
}
