package app.ui.listener

import android.view.View
import com.video.parser.ParserView

/** Click listeners merged into one class by kind; kind 3 is the floating parse button's tap. */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 3) ParserView.onAddButtonClick(target as ParserView)
    }
}
