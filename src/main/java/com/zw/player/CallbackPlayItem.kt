package com.zw.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the player hands back when it closes: the position reached and the duration (ms). */
@Parcelize
class CallbackPlayItem(val position: Long, val duration: Long) : Parcelable
