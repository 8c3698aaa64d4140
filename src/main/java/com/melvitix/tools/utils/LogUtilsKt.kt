/*
 * Writes debug lines prefixed with the caller's file, line and method, using the given tag or
 * LogUtils.TAG.
 */
@file:JvmName("LogUtilsKt")

package com.melvitix.tools.utils

import android.util.Log

fun log(tag: String?, msg: String) = Log.d(tag, "${LogUtils.getLineIndicator()}: $msg")

fun log(msg: String) = Log.d(LogUtils.TAG, "${LogUtils.getLineIndicator()}: $msg")
