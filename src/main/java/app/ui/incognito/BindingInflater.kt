/*
 * Inflates one fixed layout into a FragmentIncognitoHomeBinding, looking up each required child
 * view by ID and failing fast when one is missing. The object is itself the function type the page
 * fragment takes as its inflate property, so inflation runs through invoke. Eleven IDs are looked
 * up, and seven of the found views plus the root go into the binding.
 */
package app.ui.incognito

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvitix.tools.widget.TitleBar
import com.video.webview.databinding.FragmentIncognitoHomeBinding
import com.video.webview.ui.menu.MenuMoreView
import com.video.webview.ui.menu.SearchEnginView
import com.video.webview.ui.search.SearchPageView
import androidx.viewbinding.ViewBindings

object BindingInflater : (LayoutInflater) -> FragmentIncognitoHomeBinding {
    override fun invoke(inflater: LayoutInflater): FragmentIncognitoHomeBinding {
        // Passing a null parent with attachToRoot false returns the inflated root itself,
        // unattached, so the caller decides where it is placed.
        val rootView = inflater.inflate(2131558818, null, false)
        val resNames = rootView.resources
        // viewId is reassigned before each lookup so the exception message names the ID that
        // failed, resolved through getResourceName.
        var viewId = 2131362447
        // A missing view gives null and throws NullPointerException; a view present under the ID
        // but of another type fails the cast with ClassCastException instead.
        val contentCl = (ViewBindings.findChildViewById<android.view.View>(rootView, 2131362447) as ConstraintLayout?) ?: throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131362662
        val titleBar = (ViewBindings.findChildViewById<android.view.View>(rootView, 2131362662) as TitleBar?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131362698
        // Views not passed to the binding are still required, and their absence throws the same
        // way.
        val iconIv = (ViewBindings.findChildViewById<android.view.View>(rootView, 2131362698) as ImageView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363122
        val menuMoreView = (ViewBindings.findChildViewById<android.view.View>(rootView, 2131363122) as MenuMoreView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363307
        val searchBarCl = (ViewBindings.findChildViewById<android.view.View>(rootView, 2131363307) as ConstraintLayout?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363309
        val searchTv = (ViewBindings.findChildViewById<android.view.View>(rootView, 2131363309) as TextView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363310
        val searchEnginView = (ViewBindings.findChildViewById<android.view.View>(rootView, 2131363310) as SearchEnginView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363315
        val searchPageView = (ViewBindings.findChildViewById<android.view.View>(rootView, 2131363315) as SearchPageView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363415
        val tabsTv = (ViewBindings.findChildViewById<android.view.View>(rootView, 2131363415) as TextView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363442
        val labelTv = (ViewBindings.findChildViewById<android.view.View>(rootView, 2131363442) as TextView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363443
        val subLabelTv = (ViewBindings.findChildViewById<android.view.View>(rootView, 2131363443) as TextView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        // The root must itself be a ConstraintLayout or this cast throws, and the argument order
        // has to match the binding constructor's parameters.
        return FragmentIncognitoHomeBinding(
            rootView as ConstraintLayout,
            contentCl,
            menuMoreView,
            searchTv,
            searchEnginView,
            searchPageView,
            tabsTv
        )
    }
}
