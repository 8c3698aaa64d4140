/*
 * Parcelable record for one host in the how-to-use list: its icon, display title, domain and two
 * lists of guide steps.
 */
package com.zw.dl

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class HowUseBean(
    val iconRes: Int,
    val title: String,
    val url: String,
    val copyLinkData: List<HowUseDetailBean>,
    val shareData: List<HowUseDetailBean>
) : Parcelable
