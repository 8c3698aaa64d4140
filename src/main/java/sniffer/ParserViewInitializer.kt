package sniffer

import android.content.ContextWrapper
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.melvitix.tools.widget.round.RoundTextView
import com.video.parser.ParserView
import com.video.parser.R

/**
 * The lazy parts of a ParserView by kind: 0 its activity, 1 the add animation, 2 the count badge, 3 the
 * activity's fragment manager, 4 the activity's lifecycle scope, 5 the parsing animation. 0, 3 and 4 are
 * null when the view is not in a FragmentActivity.
 */
class ParserViewInitializer(private val view: ParserView, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            var context = view.context
            while (context !is FragmentActivity && context is ContextWrapper) context = context.baseContext
            context as? FragmentActivity
        }
        1 -> LottieAnimationView(view.context).apply { setAnimation("lottie/download_parsing.json") }
        2 -> RoundTextView(view.context).apply {
            gravity = Gravity.CENTER
            textSize = 10f
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundResource(R.color.accent)
            visibility = View.GONE
        }
        3 -> ParserView.activityOf(view)?.supportFragmentManager
        4 -> ParserView.activityOf(view)?.lifecycleScope
        else -> LottieAnimationView(view.context)
    }
}
