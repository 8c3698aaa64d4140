package com.video.mediacore.db

import H1.s_2
import dao.MediaDao

abstract class AppDatabase : s_2() {
    /**
     * AppDatabase_Impl builds this DAO once and caches it.
     */
    abstract fun mediaDao(): MediaDao
}
