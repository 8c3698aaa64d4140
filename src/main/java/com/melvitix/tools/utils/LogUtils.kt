/*
 * Returns "(File:line).method" for stack frame 2, the caller of log(), or an empty string when
 * there is no such frame; TAG is the default tag.
 */
package com.melvitix.tools.utils

object LogUtils {
    var TAG = "LogUtils"
    fun getLineIndicator(): String {
        return Exception().stackTrace.getOrNull(2)?.let {
            "(${it.fileName}:${it.lineNumber}).${it.methodName}"
        } ?: ""
    }
}
