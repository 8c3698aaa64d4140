package com.facebook.appevents

/**
 * The app's own static holder (R8 placed it in this package; it is not Facebook code). App sets
 * the passcode-lock hooks: a_5 enters the locked state, b leaves it.
 */
object h {
    @JvmField
    var a_5: (() -> Unit)? = null

    @JvmField
    var b: (() -> Unit)? = null
}
