/*
 * Parcelable record for one guide step: a title string resource, ready-made description text and a
 * guide image resource.
 */
package com.zw.dl

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class HowUseDetailBean(
    val titleRes: Int,
    val descRes: String,
    val guideDrawableRes: Int
) : Parcelable
