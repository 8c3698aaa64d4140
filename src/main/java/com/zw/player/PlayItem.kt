package com.zw.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the player opens: the video's path or URL, its title and where to start (ms). */
@Parcelize
class PlayItem(val url: String, val title: String, val position: Long) : Parcelable
