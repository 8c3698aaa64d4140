@file:JvmName("DataStoreUtilsKt")

package com.melvitix.tools.utils

/**
 * 以字符串为名称创建 Preferences
 */
val String.preferences get() = Preferences(this)
