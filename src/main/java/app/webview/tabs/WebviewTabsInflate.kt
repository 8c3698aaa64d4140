/*
 * Builds the tab list page's FrameRecyclerBinding by hand from fragment_webview_tabs, casting the
 * root to ConstraintLayout and finding each child by id.
 */
package app.webview.tabs

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.FrameRecyclerBinding

/** Inflates the tab list page, fragment_webview_tabs. */
object WebviewTabsInflate : (LayoutInflater) -> FrameRecyclerBinding {
    override fun invoke(inflater: LayoutInflater): FrameRecyclerBinding {
        // No parent is given, so the root's layout_ attributes apply only once attached; the cast
        // fails if the layout root is not a ConstraintLayout.
        val root = inflater.inflate(R.layout.fragment_webview_tabs, null, false) as ConstraintLayout
        // Arguments are positional, so their order must match FrameRecyclerBinding's constructor:
        // image, normal frame, second image, incognito frame, list, container, title.
        return FrameRecyclerBinding(
            root,
            root.findViewById<ImageView>(R.id.image),
            root.findViewById<FrameLayout>(R.id.normalModelFl),
            root.findViewById<ImageView>(R.id.secondImage),
            root.findViewById<FrameLayout>(R.id.incognitoModelFl),
            root.findViewById<RecyclerView>(R.id.recyclerView),
            root.findViewById<LinearLayout>(R.id.container),
            root.findViewById<TextView>(R.id.title),
        )
    }
}
