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
import views.ViewBinder

/**
 * Inflates the layout and binds its children; a missing child throws NullPointerException naming
 * the resource, and a child of the wrong type throws ClassCastException.
 */
object BindingInflater : (LayoutInflater) -> FragmentIncognitoHomeBinding {
    override fun invoke(inflater: LayoutInflater): FragmentIncognitoHomeBinding {
        // Inflated with no parent and not attached, so the root gets no parent layout params here.
        val rootView = inflater.inflate(2131558818, null, false)
        val resNames = rootView.resources
        // viewId is set before each lookup so the exception message names the id that failed.
        var viewId = 2131362447
        val contentCl = (ViewBinder.findChildViewById(2131362447, rootView) as ConstraintLayout?) ?: throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131362662
        // titleBar, iconIv, searchBarCl, labelTv and subLabelTv are only checked for presence;
        // they are not passed to the binding.
        val titleBar = (ViewBinder.findChildViewById(2131362662, rootView) as TitleBar?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131362698
        val iconIv = (ViewBinder.findChildViewById(2131362698, rootView) as ImageView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363122
        val menuMoreView = (ViewBinder.findChildViewById(2131363122, rootView) as MenuMoreView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363307
        val searchBarCl = (ViewBinder.findChildViewById(2131363307, rootView) as ConstraintLayout?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363309
        val searchTv = (ViewBinder.findChildViewById(2131363309, rootView) as TextView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363310
        val searchEnginView = (ViewBinder.findChildViewById(2131363310, rootView) as SearchEnginView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363315
        val searchPageView = (ViewBinder.findChildViewById(2131363315, rootView) as SearchPageView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363415
        val tabsTv = (ViewBinder.findChildViewById(2131363415, rootView) as TextView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363442
        val labelTv = (ViewBinder.findChildViewById(2131363442, rootView) as TextView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        viewId=2131363443
        val subLabelTv = (ViewBinder.findChildViewById(2131363443, rootView) as TextView?)?:throw NullPointerException("Missing required view with ID: ${resNames.getResourceName(viewId)}")
        // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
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
