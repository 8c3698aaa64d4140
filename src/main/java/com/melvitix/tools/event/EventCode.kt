/*
 * Holds one globally shared event code that any caller may reassign.
 */
package com.melvitix.tools.event

object EventCode {
    var PHOTO_OPEN_END = 999
}
