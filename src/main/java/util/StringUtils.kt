package util

import android.content.Context

/** The string resource resId with args filled into its format specifiers. */
fun formatString(context: Context, resId: Int, vararg args: Any?): String = context.getString(resId, *args)
