/*
 * Stores typed values as JSON strings in one preferences DataStore named dataStore, which every
 * Context shares through the preferencesDataStore delegate. The public set, get and flow take a
 * wrapper key, convert the value with asJson or Gson, and pass the wrapped androidx key to
 * internal overloads. Writes go through edit, and reads map the data flow to one key's value, with
 * get taking only the first emission. Setting null removes the entry, and a missing or unparseable
 * entry reads as null.
 */
package com.melvitix.tools.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvitix.tools.base.BaseExtension.asJson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * androidx.datastore 数据存储
 *
 * 未考虑多进程并发读写
 */
object DataStoreUtils {

    /**
     * 名为 dataStore 的存储
     */
    val Context.dataStore: DataStore<androidx.datastore.preferences.core.Preferences> by preferencesDataStore(name = "dataStore")

    /**
     * Each access builds a new Sync around this store.
     */
    val DataStore<androidx.datastore.preferences.core.Preferences>.sync: Sync get() = Sync(this)

    //region access
    /**
     * 更新一个，值以 json 字符串保存
     */
    suspend fun <T> DataStore<androidx.datastore.preferences.core.Preferences>.set(key: Preferences.Key<T>, value:T?): androidx.datastore.preferences.core.Preferences =
            set(key.key, value?.asJson)

    /**
     * 读取一个，json 解析失败时返回 null
     */
    suspend inline fun <reified T> DataStore<androidx.datastore.preferences.core.Preferences>.get(key: Preferences.Key<T>): T? =
            get<String>(key.key)?.let {
                try {
                    // The anonymous TypeToken subclass captures the reified T, so generic types
                    // keep their type arguments when parsed; parse errors become null, which
                    // callers cannot tell apart from a missing key.
                    Gson().fromJson<T>(it, object : TypeToken<T>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

    /**
     * 数据监听, 返回当前值和数据改动
     */
    inline fun <reified T> DataStore<androidx.datastore.preferences.core.Preferences>.flow(key: Preferences.Key<T>): Flow<T?> =
            flow<String>(key.key).map {
                // A missing key emits null without parsing; the raw string flow is already
                // distinctUntilChanged, so writing the same JSON again emits nothing.
                it?.let { json ->
                    try {
                        Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }
    //endregion access

    //region 内部方法
    suspend fun <T> DataStore<androidx.datastore.preferences.core.Preferences>.set(key:androidx.datastore.preferences.core.Preferences.Key<T>, value:T?) =
            edit {
                if (value == null) it.remove(key)
                else it[key] = value
            }

    /**
     * Suspends until the store's first emission, which reflects the current stored state, then
     * stops collecting.
     */
    suspend fun  <T> DataStore<androidx.datastore.preferences.core.Preferences>.get(key: androidx.datastore.preferences.core.Preferences.Key<T>): T? =
            flow(key).first()

    fun <T> DataStore<androidx.datastore.preferences.core.Preferences>.flow(key: androidx.datastore.preferences.core.Preferences.Key<T>): Flow<T?> =
            data.map {
                it[key]
            }.distinctUntilChanged()
    //endregion 内部方法

}
