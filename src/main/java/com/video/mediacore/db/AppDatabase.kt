/*
 * A Room database whose only accessor yields the MediaDao.
 */
package com.video.mediacore.db

import androidx.room.RoomDatabase
import dao.MediaDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun mediaDao(): MediaDao
}
