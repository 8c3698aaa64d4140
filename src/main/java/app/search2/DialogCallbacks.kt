/*
 * Supplies shared no-op item actions and a dismiss listener that only logs, for use as defaults
 * when no specific callback is given.
 */
package app.search2

import android.content.DialogInterface
import com.melvitix.tools.base.BaseMultipleItem
import com.melvitix.tools.utils.log

internal object DialogCallbacks {
    val ITEM_ACTION_DEFAULT: (BaseMultipleItem<*, *>) -> Unit = {}
    val ITEM_ACTION_SECOND: (BaseMultipleItem<*, *>) -> Unit = {}
    val ITEM_ACTION_THIRD: (BaseMultipleItem<*, *>) -> Unit = {}
    val DISMISS_CALLBACK: (DialogInterface) -> Unit = { log("dismiss") }
}
