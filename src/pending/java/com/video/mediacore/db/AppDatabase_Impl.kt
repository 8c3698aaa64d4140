package com.video.mediacore.db

import B6.q_2
import H1.h
import H1.o_2
import H1.u_2
import L1.b_2
import dao.MediaDao
import dao.MediaInsertAdapter
import app.download.db.SchemaDelegate
import storage.SharedStatements
import storage.UpdateAdapter
import java.util.Collections

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Volatile so the unlocked read in mediaDao() sees a fully built DAO.
   */
  @Volatile
  @JvmField
  public var daoInstance: MediaDao? = null

  override fun f(config: h): b_2 {
    val _openCallback: u_2 = u_2(config, SchemaDelegate(this, 1), "3134202e879cd2d005592329c7349f02",
        "2650e89cebe8dd654b2c4e93b5148bd1")
    val _sqliteConfig: q_2 = q_2(config.a, config.b, _openCallback, false)
    val _helper: b_2 = config.c.n(_sqliteConfig)
    return _helper
  }

  override fun e(): o_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // There are no shadow or view tables; only video_media is tracked.
    return o_2(this, _shadowTablesMap, _viewTables, "video_media")
  }

  /**
   * MediaDao is registered with an empty type converter list.
   */
  override fun j(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
        HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(MediaDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared, so this set and the list below stay empty.
   */
  override fun i(): Set<Class<*>> {
    val _autoMigrationSpecsSet: HashSet<Class<*>> = HashSet<Class<*>>()
    return _autoMigrationSpecsSet
  }

  override fun g(autoMigrationSpecs: LinkedHashMap<Class<*>, Any>): List<Any> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    return _autoMigrations
  }

  // 双重检查加锁，只创建一次 DAO
  override fun mediaDao(): MediaDao {
    val _cached = daoInstance
    if (_cached != null) {
      return _cached
    }
    synchronized(this) {
      // Checked again under the lock so two threads that both saw null create only one DAO.
      if (daoInstance == null) {
        val _dao = MediaDao()
        _dao.database = this
        _dao.insertAdapter = MediaInsertAdapter(_dao, this)
        // 只创建，不保存实例
        UpdateAdapter(this)
        _dao.statement = SharedStatements(this, 1)
        // Published only after all its fields are set.
        daoInstance = _dao
      }
      return daoInstance as MediaDao
    }
  }
}
