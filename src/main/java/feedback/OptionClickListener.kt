package feedback

import android.view.View
import android.widget.PopupWindow
import app.search.SearchEngine
import app.search.SearchEngines

/**
 * Click listeners of the search-engine dropdown. Kind 7 (engine, popup): a row chooses its engine
 * and closes the dropdown. Kind 8 (popup, anchor): the engine button opens the dropdown under
 * itself.
 */
class OptionClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            7 -> {
                SearchEngines.setCurrentEngine(first as SearchEngine)
                (second as PopupWindow).dismiss()
            }
            else -> (first as PopupWindow).showAsDropDown(second as View)
        }
    }
}
