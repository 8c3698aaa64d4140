package holder

import android.content.Context

/** The application context, set by App at start. */
object ContextHolder {
    lateinit var context: Context
}
