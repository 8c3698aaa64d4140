// TEMP (downloads-core helper): only the members SchemaDelegate reaches, so that SchemaDelegate
// compiles. The real com.video.webview.db.AppDatabase_Impl (src/pending) replaces this file; it must
// keep these three members (RoomDatabase's callbacks, open connection and tracker start are
// protected, and SchemaDelegate is not a subclass).
package com.video.webview.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class AppDatabase_Impl : RoomDatabase() {
    val callbacks: List<RoomDatabase.Callback>? get() = mCallbacks

    var db: SupportSQLiteDatabase?
        get() = mDatabase
        set(value) { mDatabase = value }

    fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
}
