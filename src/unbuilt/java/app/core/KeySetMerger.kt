/*
 * For kind 0 it unions left.firstMap's keys with right.firstExtraKeys(); any other kind unions
 * secondMap's keys with secondExtraKeys().
 */
package app.core

import kotlin.jvm.internal.Lambda

class KeySetMerger(
    val left: MapHolder,
    val right: SessionState,
    val kind: Int )
    : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return ( left.firstMap.keys +
                right.firstExtraKeys()
            )
            else -> return ( left.secondMap.keys +
                right.secondExtraKeys()
            )
        }
    }
}
