/*
 * Implements AppDatabase for Room. createOpenHelper hands a RoomOpenHelper built on SchemaDelegate
 * to the configured SQLite factory. The invalidation tracker watches the video_media table.
 * mediaDao lazily builds a single MediaDao and wires its adapters and statements to this database.
 * The callbacks, db and onOpen members let SchemaDelegate reach protected RoomDatabase state
 * during opening.
 */
package com.video.mediacore.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.MediaDao
import dao.MediaInsertAdapter
import app.download.db.SchemaDelegate
import app.download.db.MiscDeleteStatements
import app.download.db.DownloadTaskUpdateAdapter
import java.util.Collections

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  @Volatile
  @JvmField
  public var daoInstance: MediaDao? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, SchemaDelegate(this, 1), "3134202e879cd2d005592329c7349f02",
        "2650e89cebe8dd654b2c4e93b5148bd1")
    // The false argument keeps the database file out of the no-backup directory.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty, so the tracker has no shadow tables or views to map.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_media")
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
        HashMap<Class<*>, List<Class<*>>>()
    // MediaDao declares no type converters.
    _typeConvertersMap.put(MediaDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // There are no auto-migration specs or auto-migrations, so every schema change needs an
    // explicit migration.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  // 双重检查加锁，只创建一次 DAO
  override fun mediaDao(): MediaDao {
    // Reading the volatile field once lets the fast path avoid locking after the first call.
    val _cached = daoInstance
    if (_cached != null) {
      return _cached
    }
    synchronized(this) {
      // The check is repeated under the lock so that two racing threads cannot both build a DAO.
      if (daoInstance == null) {
        val _dao = MediaDao()
        _dao.database = this
        _dao.insertAdapter = MediaInsertAdapter(_dao, this)
        // 只创建，不保存实例
        DownloadTaskUpdateAdapter(this)
        _dao.statement = MiscDeleteStatements(this, 1)
        // Assigning the field only after all wiring means fast-path readers never see a
        // half-initialised DAO.
        daoInstance = _dao
      }
      return daoInstance as MediaDao
    }
  }

  /**
   * Empties video_media in one transaction.
   */
  override fun clearAllTables() {
    // Obtaining the writable database first makes sure the connection is open before the
    // transaction begins.
    val db = openHelper.writableDatabase
    try {
      beginTransaction()
      db.execSQL("DELETE FROM `video_media`")
      setTransactionSuccessful()
    } finally {
      // Running this in finally ends the transaction even when the delete throws, so a failure is
      // not committed.
      endTransaction()
    }
  }

  /**
   * RoomDatabase's callbacks, open connection and tracker start are protected; SchemaDelegate,
   * which is not a subclass, reaches them through these.
   */
  val callbacks: List<RoomDatabase.Callback>? get() = mCallbacks

  /**
   * Reads and replaces RoomDatabase's protected open connection.
   */
  var db: SupportSQLiteDatabase?
    get() = mDatabase
    set(value) { mDatabase = value }

  /**
   * Starts invalidation tracking on the newly opened connection.
   */
  fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
}
