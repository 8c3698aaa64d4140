/*
 * Holds the fields of a parsed HLS playlist and derives values from them: extractInfUri prefers
 * the map URI and falls back to a segment near the middle of the list. duration adds up segment
 * durations, or gives 0 when there are none.
 */
package com.video.parser

import androidx.annotation.Keep

@Keep
data class M3U8Inf(
	var streamInf: List<StreamInf>? = null,
	var targetduration: String? = null,
	var allowCache: String? = null,
	var playlistType: String? = null,
	var version: String? = null,
	var mediaSequence: String? = null,
	var map: Map? = null,
	var inf: List<Inf>? = null
) {
	@Keep
	data class Map(
		var uri: String? = null
	)

	@Keep
	data class Inf(
		var duration: Long = 0,
		var uri: String? = null
	)

	@Keep
	data class StreamInf(
		var programId: String? = null,
		var bandwidth: String? = null,
		var resolution: String? = null,
		var uri: String? = null
	)

	val mapUri get() = map?.uri
	// Segment at roughly the golden-ratio position of the list, or null when out of range
	val bestInf
		get() = inf?.let {
			// With 10 segments, 10 * 0.618 = 6.18 truncates to index 6; an empty list gives index
			// 0, which getOrNull turns into null.
			it.getOrNull(
				(it.size * 0.618f).toInt()
			)
		}
	val extractInfUri get() = mapUri ?: bestInf?.uri
	val duration get() = inf?.sumOf { it.duration } ?: 0L
}
