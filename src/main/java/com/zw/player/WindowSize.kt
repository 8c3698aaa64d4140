package com.zw.player

/** A window's size in px. */
data class WindowSize(val width: Int, val height: Int)
